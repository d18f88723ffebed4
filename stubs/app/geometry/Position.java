// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): a
// point on the ad view.
package app.geometry;

public final class Position {
    public final float x;
    public final float y;

    public Position(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
