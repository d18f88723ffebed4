/*
 * Reacts to the equalizer switch by toggling the sheet's equalizer controller and the mask over
 * its controls. Turning it on enables the controller, logs an event and hides the mask. Turning it
 * off while the shared local player is playing pauses playback and hands the sheet and player
 * controller to a task posted 50 ms later, instead of disabling directly. Otherwise it disables at
 * once, and in both off cases it shows the mask.
 */
package app.player.ui2;

import android.view.View;
import android.widget.CompoundButton;

import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;
import app.player.LocalVideoPlayer;
import app.tracking.EventTracker;
import app.ui.tasks.PreviewUpdateTask;
import common.AppContextHolder;

/**
 * Listener for the equalizer enable/disable switch.
 * When enabled, turns the equalizer on, tracks the action and hides the mask.
 * When disabled, turns the equalizer off (through a delayed task if the player
 * was playing) and shows the mask.
 */
public final class EqualizerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final EqualizerSheetView panel;

    public EqualizerSwitchListener(EqualizerSheetView panel) {
        this.panel = panel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EqualizerSheetView equalizerSheetView = this.panel;
        if (isChecked) {
            // A sheet without a controller still logs the event and hides the mask.
            if (equalizerSheetView.equalizerController != null) {
                equalizerSheetView.equalizerController.setEnabled(true);
            }
            EventTracker.getInstance().trackEvent("open_equalizer", null);
            equalizerSheetView.maskView.setVisibility(View.GONE);
            // Returning here keeps the on path from reaching the mask-showing line at the end.
            return;
        }
        if (equalizerSheetView.equalizerController != null) {
            VideoPlayerController videoPlayerController =
                    PlayerHolder.getInstance().player;
            if (videoPlayerController != null) {
                LocalVideoPlayer videoPlayer = videoPlayerController.localPlayer;
                // A missing local player counts as not playing, so the controller is disabled
                // directly.
                boolean isPlaying = (videoPlayer != null) && videoPlayer.isPlaying();
                if (isPlaying) {
                    videoPlayerController.pause(false, false);
                    AppContextHolder.postDelayed(new PreviewUpdateTask(2, equalizerSheetView, videoPlayerController), 50L);
                } else {
                    equalizerSheetView.equalizerController.setEnabled(false);
                }
            } else {
                equalizerSheetView.equalizerController.setEnabled(false);
            }
        }
        equalizerSheetView.maskView.setVisibility(View.VISIBLE);
    }
}
