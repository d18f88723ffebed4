/*
 * Dispatches clicks by kind, with target cast to the type that branch needs. Kind 0 forwards to
 * dh_2.c, kind 1 applies the plate reverb preset, and kind 2 notifies the player's
 * onRepeatModeToggled. Kind 3 finishes the language chooser, and any other value moves the browser
 * guide pager to page 3. The repeat branch does nothing when the action bar has no target.
 */
package app.helpers;

import android.view.View;

import analytics.AnalyticsLogger;
import common.Logger2;
import model.ActionBarTarget;
import audio.ReverbPreset;
import app.player.FullScreenVideoController;
import app.player.ActivityVideoPlayManager.PlaybackListener;
import app.player.PlayerControlCallback;
import app.player.ui.ReverbSelectorPopup;
import app.tracking.EventTracker;

import com.inmobi.media.dh_2;
import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;
import com.drasavik.main.ui.activity.ChooseLanguageActivity;
import com.drasavik.main.ui.activity.WebBrowserNavigationActivity;

public final class ChooseClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ChooseClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                dh_2.c((q60.l_2) target, view);
                break;
            case 1:
                ReverbSelectorPopup popup = (ReverbSelectorPopup) target;
                // getClass makes a null target throw NullPointerException before applyReverb runs.
                popup.getClass();
                popup.applyReverb(ReverbPreset.PLATE);
                break;
            case 2:
                VideoActionBarView view2 = (VideoActionBarView) target;
                ActionBarTarget actionBarTarget = view2.actionBarTarget;
                if (actionBarTarget != null) {
                    // The analytics event is logged before the listener check, so the click is
                    // counted even when no playback listener is set.
                    AnalyticsLogger.trackWithParam("source", "default", EventTracker.getInstance(), "click_play_order");
                    PlayerControlCallback playerControlCallback = (PlayerControlCallback) actionBarTarget;
                    FullScreenVideoController controller = playerControlCallback.host;
                    PlaybackListener listener = controller.playbackListener;
                    if (listener != null) {
                        listener.onRepeatModeToggled();
                    }
                    // This is called after the toggle whether or not a listener was present.
                    controller.startPendingToHideControls();
                    break;
                }
                break;
            case 3:
                ChooseLanguageActivity activity = (ChooseLanguageActivity) target;
                Logger2 logger = ChooseLanguageActivity.LOG;
                activity.finish();
                break;
            default:
                WebBrowserNavigationActivity.PageChangeListener listener2 = (WebBrowserNavigationActivity.PageChangeListener) target;
                WebBrowserNavigationActivity activity2 = listener2.activity;
                // These are the same steps as ActionClickListener's kind 3, but for page 3 instead
                // of page 2.
                activity2.currentPage = 3;
                activity2.viewPager.setCurrentItem(3);
                activity2.updateBackButtonVisibility();
                break;
        }
    }
}
