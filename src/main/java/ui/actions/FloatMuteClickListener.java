/*
 * Handles a tap on the floating player's mute button. It also has a second mode that just closes
 * an activity.
 */
package ui.actions;

import android.view.View;

import analytics.AnalyticsLogger;
import app.pager.VideoPlayerController;
import app.tracking.EventTracker;
import com.welvelix.license.ui.activity.DemoRalviLinActivity;
import common.Logger2;
import floating.player.FloatingPlayerView;
import floating.player.FloatingVideoPlayManagerImpl;

public final class FloatMuteClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public FloatMuteClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 treats target as the activity and finishes it. Any other mode treats target as a
        // FloatingPlayerView.
        switch (this.mode) {
            case 0:
                DemoRalviLinActivity activity = (DemoRalviLinActivity) this.target;
                Logger2 logger = DemoRalviLinActivity.logger;
                activity.finish();
                break;
            default:
                FloatingPlayerView view = (FloatingPlayerView) this.target;
                FloatingVideoPlayManagerImpl manager = view.manager;
                VideoPlayerController controller = manager.playbackController;
                // With no playback controller there is nothing to mute, but the visibility update,
                // button state and analytics event below still run.
                if (controller != null) {
                    controller.mute();
                }
                manager.applyVisibility(false);
                
                // The volume button shows the muted state, so the next tap goes to unmute.
                view.volumeButton.setSelected(true);
                
                EventTracker tracker = app.tracking.EventTracker.getInstance();
                // Logs "mute" here. PreviewClickListener logs "unmute" under the same event name,
                // so both button states share one report.
                analytics.AnalyticsLogger.logEvent("result", "mute", tracker, "click_mute_button_in_float");
                break;
        }
    }
}
