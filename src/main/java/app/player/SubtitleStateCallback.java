package app.player;

import com.welvelix.thvideoplayer.model.SubtitleSettingsInfo;

import subtitle2.SettingsCallback;

/** Highlights the subtitle buttons when the video has a subtitle turned on. */
public final class SubtitleStateCallback implements SettingsCallback {
    public final FullScreenVideoController host;

    public SubtitleStateCallback(FullScreenVideoController host) {
        this.host = host;
    }

    @Override
    public void onSettingsLoaded(SubtitleSettingsInfo settings) {
        host.setSubtitleHighlighted(settings != null && settings.enabled && settings.filePath != null);
    }
}
