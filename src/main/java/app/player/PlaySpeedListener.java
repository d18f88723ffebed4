package app.player;

import model.PlaySpeedInfo;
import settings.PlaybackSettingsManager;
import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;
import app.player.ui2.PlaySpeedPopupView;
import app.tracking.EventTracker;

import java.util.HashMap;

public final class PlaySpeedListener implements PlaySpeedPopupView.PlaySpeedCallback {

    public final BackgroundAudioWidgets owner;

    public PlaySpeedListener(BackgroundAudioWidgets owner) {
        this.owner = owner;
    }

    @Override
    public void onSpeedSelected(int position) {
        // Obtain PlaySpeedInfo by index
        PlaySpeedInfo info = PlaySpeedInfo.values()[position];

        // Set playback speed
        VideoPlayerController controller = PlayerHolder.getInstance().player;
        // With no player, the label, stored speed and event still update but the speed is not applied.
        if (controller != null) {
            controller.setSpeedInfo(info);
        }
        PlaybackSettingsManager.setPlaySpeed(owner.bottomBar.getContext(), info);

        // Update button text
        owner.setSpeedLabel(info.label);

        EventTracker tracker = EventTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("result", info.value);
        tracker.trackEvent("click_play_speed", params);
    }

    /**
     * Dismissal only clears playlistData.
     */
    @Override
    public void onDismissed() {
        owner.playlistData = null;
    }
}
