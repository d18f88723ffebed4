package paths;

/** R8's outlined three-part string join. */
public final class PathJoiner {
    private PathJoiner() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
