// Stand-in for the ad renderer SDK's internals (renamed; not rebuilt): called members only; the renderer never shows an ad here.
package s30;

/** A phase view's transition. */
public enum TransitionType {
    Appear
}
