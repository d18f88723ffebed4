// Stand-in for the BidMachine MRAID renderer's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package app.mraid2;

import android.content.Context;
import android.graphics.Rect;

import util.Rectangle;

/** An MRAID view's screen, maximum size and positions, each in pixels and in dp. */
public class MraidScreenMetrics {
    public final Context context;
    public final Rect screenSize = new Rect();
    public final Rect screenSizeDp = new Rect();
    public final Rect maxSize = new Rect();
    public final Rect maxSizeDp = new Rect();
    public final Rect defaultPosition = new Rect();
    public final Rect defaultPositionDp = new Rect();
    public final Rect currentPosition = new Rect();
    public final Rect currentPositionDp = new Rect();

    public MraidScreenMetrics(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Sets the bounds (and their dp copy) when they differ; tells whether they did. */
    public boolean updateBounds(Rect bounds, Rect boundsDp, int x, int y, int width, int height) {
        if (bounds.left == x && bounds.top == y && bounds.width() == width && bounds.height() == height) {
            return false;
        }
        bounds.set(x, y, x + width, y + height);
        Rectangle.updateWith(boundsDp, bounds, context);
        return true;
    }
}
