// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): an
// element that shows progress.
package app.icons;

public interface Progress {
    void update(long startTime, long endTime, float rate);
}
