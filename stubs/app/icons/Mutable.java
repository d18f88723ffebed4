// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): an
// element with a volume (null: the element's own).
package app.icons;

public interface Mutable {
    void setVolume(Integer volume);
}
