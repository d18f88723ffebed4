/*
 * Click listener with three behaviours chosen by mode. Mode 0 starts a purchase from the license
 * activity. Mode 1 acts as a back press on the download preview. Other modes unmute the floating
 * player. It is the counterpart of FloatMuteClickListener, which performs the same steps with mute
 * and the button selected.
 */
package ui.actions;

import android.view.View;

import analytics.AnalyticsLogger;
import app.pager.VideoPlayerController;
import app.tracking.EventTracker;
import com.welvelix.license.ui.activity.DemoRalviLinActivity;
import com.drasavik.main.ui.activity.DownloadTaskVideoPreviewActivity;
import floating.player.FloatingPlayerView;
import floating.player.FloatingVideoPlayManagerImpl;

public final class PreviewClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public PreviewClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                DemoRalviLinActivity activity = (DemoRalviLinActivity) target;
                // Nothing happens until a SKU has been selected. The presenter is created on first
                // use by its holder.
                if (activity.selectedSku != null) {
                    activity.presenterHolder.getOrCreatePresenter().purchase(activity.selectedSku);
                }
                break;
            case 1:
                ((DownloadTaskVideoPreviewActivity) target).onBackPressed();
                break;
            default:
                FloatingPlayerView view = (FloatingPlayerView) target;
                FloatingVideoPlayManagerImpl manager = view.manager;
                VideoPlayerController controller = manager.playbackController;
                // A missing controller skips only the unmute call. Visibility, button state and
                // logging still happen.
                if (controller != null) {
                    controller.unmute();
                }
                manager.applyVisibility(false);
                
                // After unmuting, the volume button shows the unmuted state so the next tap mutes
                // again.
                view.volumeButton.setSelected(false);
                
                EventTracker tracker = app.tracking.EventTracker.getInstance();
                analytics.AnalyticsLogger.logEvent("result", "unmute", tracker, "click_mute_button_in_float");
                break;
        }
    }
}
