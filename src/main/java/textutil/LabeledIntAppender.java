package textutil;

/** R8 outlined helper: appends label1, first, label2, second to the builder. */
public final class LabeledIntAppender {
    private LabeledIntAppender() {
    }

    public static void append(String first, int second, String label1, String label2, StringBuilder builder) {
        builder.append(label1).append(first).append(label2).append(second);
    }
}
