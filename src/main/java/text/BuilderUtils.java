package text;

/** R8's outlined string-builder helper: appends two numbers with a separator between and after them. */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static StringBuilder appendPair(int first, int second, String between, String after, StringBuilder sb) {
        sb.append(first);
        sb.append(between);
        sb.append(second);
        sb.append(after);
        return sb;
    }
}
