package textappend;

/** R8 outlined helper: appends first, label1, second, label2 to the builder. */
public final class IntLabelAppender {
    private IntLabelAppender() {
    }

    public static void append(String first, int second, String label1, String label2, StringBuilder builder) {
        builder.append(first).append(label1).append(second).append(label2);
    }
}
