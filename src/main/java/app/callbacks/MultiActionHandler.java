/*
 * One handler for several callback interfaces, each of which casts the held target to its own
 * type. onResult lets a feedback activity proceed after confirmation, get builds a log message for
 * an ad adapter entry, invoke replays player state, and onActivityResult reopens a chosen browser
 * tab from the home screen. The action code matters only to invoke.
 */
package app.callbacks;

import android.content.Intent;
import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;
import com.welvelix.feedback.ui.activity.BaseFeedbackActivity;
import com.drasavik.main.ui.activity.MainActivity;
import ads.gam.dynamic.AdapterEntry;
import app.browser.HomeFragment;
import app.browser.OpenBrowserWithUrlRunnable;

public final class MultiActionHandler implements v4.ConsumerRegistry.Consumer2, a00.EventDispatcher.Event, t40.Supplier, f.ResultCallback, tp.ConfirmHelper.Callback {
    public final int action;
    public final Object target;

    public MultiActionHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onResult(boolean value) {
        BaseFeedbackActivity activity = (BaseFeedbackActivity) this.target;
        common.Logger2 logger = BaseFeedbackActivity.logger;
        // A false result does nothing, so the activity does not proceed.
        if (value) {
            activity.proceed();
        }
    }

    @Override
    public Object get() {
        // The text is built on each call; for a tag of 3 it reads (3) Request next waterfall.
        return "(" + ((AdapterEntry) this.target).tag + ") Request next waterfall";
    }

    @Override
    public void invoke(Object obj) {
        // Action 0 reports tracks. Any other value sends the play-when-ready change and needs an
        // PlaybackState target.
        switch (this.action) {
            case 0:
                PlaybackState player = (PlaybackState) this.target;
                ((androidx.media3.common.Player.Listener) obj).onTracksChanged(player.trackSelectorResult.tracks);
                break;
            default:
                PlaybackState player2 = (PlaybackState) this.target;
                ((androidx.media3.common.Player.Listener) obj).onPlayWhenReadyChanged(player2.playWhenReady, player2.playWhenReadyChangeReason);
                break;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        HomeFragment fragment = (HomeFragment) this.target;
        ActivityResult result = (ActivityResult) obj;
        int resultCode = result.getResultCode();
        Intent data = result.getData();
        // Tabs may have been closed there, so Home counts its tabs again.
        fragment.refreshState();
        // -1 is the platform's RESULT_OK. A cancelled result or a missing intent skips reopening,
        // but the refresh above has already run.
        if (resultCode == -1 && data != null) {
            long tabId = data.getLongExtra("selected_tab_id", 0L);
            String url = data.getStringExtra("url");
            // The extra defaults to 0, so a missing or non-positive tab id is ignored; the url may
            // be null and is passed on as it is.
            if (tabId > 0) {
                FragmentActivity activity = fragment.getActivity();
                // The runnable is handed to runWhenResumed only when the host activity is
                // MainActivity.
                if (activity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity;
                    OpenBrowserWithUrlRunnable runnable = new OpenBrowserWithUrlRunnable(mainActivity, tabId, url);
                    fragment.runWhenResumed(mainActivity, runnable);
                }
            }
        }
    }
}
