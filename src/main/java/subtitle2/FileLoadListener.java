/*
 * Receives the outcome of a renderer subtitle load started for one video path, and applies it to
 * the controller only if that path is still current. On success it applies the saved style, copies
 * the settings' scale into the renderer's sync offset, starts display when a player is bound and
 * subtitles are enabled, and reports success to page listeners. On failure it reports failure, and
 * a stale result is only logged.
 */
package subtitle2;

import com.welvelix.thvideoplayer.model.SubtitleSettingsInfo;
import com.welvelix.thvideoplayer.model.SubtitleStyle;

public final class FileLoadListener implements SubtitleRenderer.LoadCallback {
    public final SubtitleController owner;
    public final String queryPath;
    public final SubtitleStyle style;
    public final SubtitleSettingsInfo settings;

    public FileLoadListener(SubtitleController subtitleController, String queryPath, SubtitleStyle subtitleStyle, SubtitleSettingsInfo info) {
        this.owner = subtitleController;
        this.queryPath = queryPath;
        this.style = subtitleStyle;
        this.settings = info;
    }

    @Override
    public final void onSubtitleLoaded(String str, boolean z) {
        SubtitleController subtitleController = this.owner;
        String mCurrentVideoPath = subtitleController.videoPath;
        // A load can finish after the video changed: a load for a.mp4 arriving after videoPath
        // became b.mp4 fails this check and is dropped.
        if (this.queryPath.equals(mCurrentVideoPath)) {
            boolean isPlayerBound;
            if (z) {
                if (this.style != null && subtitleController.renderer != null) {
                    subtitleController.renderer.view.setStyle(this.style);
                }
                if (subtitleController.renderer != null) {
                    subtitleController.renderer.syncOffset = this.settings.scale;
                    SubtitleRenderer.LOG.i("Subtitle sync offset set to: " + this.settings.scale + "s");
                }
                SubtitleController.log.i("Stage 1: Subtitle file loaded successfully: " + str);
                isPlayerBound = subtitleController.renderer != null && subtitleController.renderer.videoPlayer != null;
                SubtitleController.log.i("Subtitle file loaded: success=true, isPlayerBound=" + isPlayerBound + ", isEnabled=" + subtitleController.enabled);
                // When display is not started here, bindPlayer starts it later once a player is
                // bound, provided the list is loaded and enabled is still true.
                if (subtitleController.renderer == null || !isPlayerBound || !subtitleController.enabled) {
                    SubtitleController.log.i("Stage 1: Conditions not met, will start when player bound. isPlayerBound=" + isPlayerBound + ", isEnabled=" + subtitleController.enabled);
                } else if (subtitleController.enabled) {
                    SubtitleController.log.i("Stage 1: All conditions met, auto-starting subtitle display");
                    subtitleController.startDisplay();
                }
                // Listeners are told of success even when display is waiting for a player.
                subtitleController.notifyLoadResult(str, true);
                return;
            }
            SubtitleController.log.d("Stage 1: Failed to load subtitle file: " + str, null);
            subtitleController.notifyLoadResult(str, false);
            return;
        }
        SubtitleController subtitleController2 = this.owner;
        SubtitleController.log.i(androidx.mediarouter.app.m_2.b("Video path changed during file load, ignoring result. queryPath=",
                this.queryPath, ", currentPath=").append(subtitleController2.videoPath).toString());
    }
}
