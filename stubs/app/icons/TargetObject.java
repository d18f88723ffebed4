// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): a
// click target.
package app.icons;

public interface TargetObject {
    void click();
}
