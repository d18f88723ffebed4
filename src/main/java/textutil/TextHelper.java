package textutil;

/** R8's outlined toString tail: appends a flag and a closing character. */
public final class TextHelper {
    private TextHelper() {
    }

    public static String finishWithFlag(StringBuilder sb, boolean flag, char end) {
        sb.append(flag);
        sb.append(end);
        return sb.toString();
    }
}
