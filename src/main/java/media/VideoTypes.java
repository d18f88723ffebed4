package media;

/**
 * The content types the detection takes for media: a response whose main type (the part before
 * the slash, lower case) is one of these is a video the page loads.
 */
public final class VideoTypes {
    private VideoTypes() {
    }

    public static boolean isSupported(String mainType) {
        return "video".equals(mainType);
    }
}
