package render;

/** Width to height proportion of the video in a VideoSurfaceView (16:9 until the video says). */
public final class AspectRatio {
    private float width = 16.0f;
    private float height = 9.0f;

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void set(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
