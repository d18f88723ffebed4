package nativead;

/** A native ad slot of a screen (what a native ad is loaded for and shown in). */
public interface NativeAdData {
}
