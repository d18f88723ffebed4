// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): an
// element that runs after a delay.
package app.icons;

public interface Schedule {
    void schedule(long delayMillis);
}
