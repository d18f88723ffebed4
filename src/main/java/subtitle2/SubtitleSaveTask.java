/*
 * Background task that records the subtitle chosen for a video. It updates the stored settings row
 * for videoPath, or inserts a new row when none exists, and in both cases marks subtitles enabled
 * with the given path and style. After a save that does not throw, it removes that video's entry
 * from SubtitleStatusCache.CACHE. Failures are only logged, and nothing is reported back to a
 * caller.
 */
package subtitle2;

import android.text.TextUtils;

import com.welvelix.thvideoplayer.model.SubtitleSettingsInfo;
import com.welvelix.thvideoplayer.model.SubtitleStyle;

public final class SubtitleSaveTask implements Runnable {

    public final SubtitleManager manager;
    public final String videoPath;
    public final String subtitlePath;
    public final SubtitleStyle style;

    public SubtitleSaveTask(SubtitleManager manager, String videoPath, String subtitlePath, SubtitleStyle style) {
        this.manager = manager;
        this.videoPath = videoPath;
        this.subtitlePath = subtitlePath;
        this.style = style;
    }

    @Override
    public void run() {
        try {
            SubtitleSettingsInfo settings = manager.store.getSettings(videoPath);
            if (settings != null) {
                // The subtitle file path is stored in the language field. style and enabled are
                // overwritten, and the other stored fields keep their values.
                settings.language = subtitlePath;
                settings.style = style;
                settings.enabled = true;
                // The boolean returned by updateSettings is not checked, so the save is logged as
                // done either way.
                manager.store.updateSettings(settings);
            } else {
                SubtitleSettingsInfo newSettings = new SubtitleSettingsInfo();
                // filePath gets the same videoPath that was passed to getSettings above.
                newSettings.filePath = videoPath;
                newSettings.language = subtitlePath;
                newSettings.style = style;
                // A new row starts with scale 0.
                newSettings.scale = 0.0f;
                newSettings.enabled = true;
                manager.store.insertSettings(newSettings);
            }
            SubtitleManager.LOG.info("Saved subtitle settings for video: " + videoPath);
            // Clear cache after saving
            if (!TextUtils.isEmpty(videoPath)) {
                SubtitleStatusCache.CACHE.remove(videoPath);
                SubtitleStatusCache.LOG.debug("Cleared cache for: " + videoPath);
            }
        } catch (Exception e) {
            SubtitleManager.LOG.error("Failed to save subtitle settings for video: " + videoPath, e);
        }
    }
}
