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

    public MraidView(Context context) {
        super(context);
    }

    public void startClose() {
    }

    public void release() {
    }

    public void hide() {
        setVisibility(GONE);
    }
}
