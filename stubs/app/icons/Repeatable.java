// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): an
// element that can play again.
package app.icons;

public interface Repeatable {
    void repeat();
}
