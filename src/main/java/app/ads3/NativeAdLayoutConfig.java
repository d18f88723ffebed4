package app.ads3;

/**
 * The layout a native ad is bound into when it is shown.
 */
public final class NativeAdLayoutConfig {
    public final int layoutId;

    public NativeAdLayoutConfig(int layoutId) {
        this.layoutId = layoutId;
    }
}
