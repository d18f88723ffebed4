// Stand-in for the MRAID ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No ad view is ever made here.
package app.mraid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import countdown.CloseCountdownTimer;

/** An MRAID ad view: states 0 loading, 1 default, 2 expanded, 3 resized. */
public class MraidView extends FrameLayout {
    public interface Listener {
        void mraidShowCloseButton();

        void mraidViewClose(MraidView view);

        void mraidHideSkipButton();

        void mraidHideCloseButton();

        void mraidViewExpand(MraidView view);
    }

    /** Hears that the creative's script is ready. */
    public static class ReadyCallback {
        public final MraidView outer;

        public ReadyCallback(MraidView outer) {
            this.outer = outer;
        }
    }

    /** The close button's timing: a countdown or a plain delay. */
    public static final class Timing {
        public Integer countdownMillis;
        public Integer closeMillis;
    }

    /** The close countdown's progress view. */
    public static class CountDownView extends View {
        public CountDownView(Context context) {
            super(context);
        }

        public void updateProgress(int elapsed, int total) {
        }
    }

    public interface CloseListener {
        void onClose();
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Listener listener;
    public CloseListener closeListener;
    public CloseCountdownTimer expandTimer;
    public View defaultWebView;
    public int state;
    public boolean pendingShow;
    public final Context context;
    public final android.util.DisplayMetrics screenMetrics = new android.util.DisplayMetrics();
    public final java.util.ArrayList<String> scripts = new java.util.ArrayList<>();
    public boolean isInterstitial;
    public boolean viewable;
    public boolean exposureSent;
    public boolean readyForEvents;
    public boolean contentReady;
    public boolean pendingExpand;
    public boolean closeDisabled;
    public boolean useCountdownTimer;
    public boolean closeTimerEnabled;
    public boolean fullscreenEnabled;
    public boolean forceNotFullscreen;
    public boolean useActionBar;
    public int originalOrientation;
    public int closeButtonVisibility;
    public int viewableState;
    public Integer countdownValue;
    public Timing timing;
    public CountDownView countDownView;
    public CloseCountdownTimer closeTimer;
    public View closeButton;
    public View activeWebView;
    public android.graphics.Rect defaultRect = new android.graphics.Rect();
    public android.graphics.Rect currentRect = new android.graphics.Rect();

    public MraidView(Context context) {
        super(context);
        this.context = context;
    }

    /** Keeps the script for the creative's web view (no creative is loaded here). */
    public void executeJs(String script) {
        scripts.add(script);
    }

    public void setViewable(int visibility) {
        viewableState = visibility;
    }

    public static void sendSupportedFeatures(MraidView view) {
    }

    public static void sendScreenSize(MraidView view) {
    }

    public static void sendMaxSize(MraidView view) {
    }

    public void sendDefaultPosition() {
    }

    public void updateLayoutRect() {
    }

    public void prepareLayout() {
    }

    public void refreshState() {
    }

    public void applyPosition(boolean force) {
    }

    public void startClose() {
    }

    public void release() {
    }

    public void hide() {
        setVisibility(GONE);
    }
}
