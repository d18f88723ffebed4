// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): an
// element that can be dismissed.
package app.icons;

public interface Dismissible {
    void dismiss();
}
