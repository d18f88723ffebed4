// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): an
// action that may throw.
package app.action;

public interface Operation {
    void perform() throws Throwable;
}
