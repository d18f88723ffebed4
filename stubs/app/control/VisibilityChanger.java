// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): an
// element whose visibility scripts set or lock.
package app.control;

public interface VisibilityChanger {
    void setVisible(boolean visible);

    void setLocked(boolean locked);
}
