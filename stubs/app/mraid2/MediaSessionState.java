// Stand-in for the BidMachine MRAID controller (renamed into app packages; not rebuilt): called
// members only. No MRAID creative is ever shown here.
package app.mraid2;

import android.graphics.Point;
import android.view.View;

public class MediaSessionState {
    /** Converts a creative's point to the view's. */
    public interface CoordinateConverter {
        Point convert(Point point);
    }

    public View view;
    public CoordinateConverter coordinateConverter = point -> point;
    public Point lastPoint;

    public void update(Point point) {
        lastPoint = point;
    }
}
