// Stand-in for the ad renderer SDK's internals (renamed; not rebuilt): called members only; the renderer never shows an ad here.
package app.icons;

/** What runs when a transition ends. */
public interface Action {
    void run();
}
