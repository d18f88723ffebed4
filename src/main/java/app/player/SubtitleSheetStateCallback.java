package app.player;

import com.welvelix.thvideoplayer.model.SubtitleSettingsInfo;

import subtitle2.SettingsCallback;

/** Brings the controller's subtitle state in line once the open subtitle sheet has its settings. */
public final class SubtitleSheetStateCallback implements SettingsCallback {
    public final FullScreenVideoController host;

    public SubtitleSheetStateCallback(FullScreenVideoController host) {
        this.host = host;
    }

    @Override
    public void onSettingsLoaded(SubtitleSettingsInfo settings) {
        host.setSubtitleHighlighted(settings != null && settings.enabled && settings.filePath != null);
    }
}
