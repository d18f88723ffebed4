// Stand-in for the BidMachine MRAID controller (renamed into app packages; not rebuilt): called
// members only. No MRAID creative is ever shown here.
package app.mraid2;

import android.graphics.Point;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

public class MediaSessionState {
    /** Converts a creative's point to the view's. */
    public interface CoordinateConverter {
        Point convert(Point point);
    }

    /** A web view listener that reaches its controller. */
    public interface ControllerCallback extends MraidMarker {
        MediaSessionState getController();
    }

    public final AtomicBoolean isReady = new AtomicBoolean(false);
    public final AtomicBoolean started = new AtomicBoolean(false);
    public ViewState viewState;
    public boolean paused;
    public MraidWebView webView;
    public View view;
    public CoordinateConverter coordinateConverter = point -> point;
    public Point lastPoint;

    public void update(Point point) {
        lastPoint = point;
    }

    public void applyPaused(boolean paused) {
        this.paused = paused;
    }

    public void injectJavaScript(String script) {
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }
}
