// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): an
// element that is destroyed with its ad.
package app.icons;

public interface Destroyable {
}
