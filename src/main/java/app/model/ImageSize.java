package app.model;

/**
 * Dimensions with no unit or range check; zero or negative values pass through.
 */
public final class ImageSize {
    public int width;
    public int height;
}
