// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): an
// ad element that a script may click.
package app.icons;

public interface AdElement {
    void simulateClick(app.geometry.Position position);
}
