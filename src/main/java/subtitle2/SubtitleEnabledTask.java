/*
 * Background task that sets the enabled flag in a video's stored subtitle settings and reports the
 * outcome through AppContextHolder.post. It reads the settings for videoPath from the manager's
 * store and writes the flag back. It then posts an e0_2 carrying the update result, or an ai_2 if
 * any step throws. When no settings row exists, nothing is written and the reported result is
 * false.
 */
package subtitle2;

import com.adjust.sdk.e0_2;
import com.ironsource.ai_2;
import com.welvelix.thvideoplayer.model.SubtitleSettingsInfo;

import common.AppContextHolder;

public final class SubtitleEnabledTask implements Runnable {

    public final SubtitleManager manager;
    public final EnabledListener callback;
    public final boolean enabled;
    public final String videoPath;

    public SubtitleEnabledTask(SubtitleManager manager, String videoPath, boolean enabled, EnabledListener callback) {
        this.manager = manager;
        this.videoPath = videoPath;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            SubtitleSettingsInfo settings = manager.store.getSettings(videoPath);
            // Stays false when no settings exist, so the listener hears that no update happened
            // rather than receiving an error.
            boolean success = false;
            if (settings != null) {
                // Only the enabled field changes; every other stored field is written back as it
                // was read.
                settings.enabled = enabled;
                success = manager.store.updateSettings(settings);
                SubtitleManager.LOG.info("Updated subtitle enabled: " + enabled + " for video: " + videoPath);
            } else {
                SubtitleManager.LOG.warn("No subtitle settings found for video: " + videoPath, null);
            }
            // The callback is optional. With null, neither the result nor the error is posted
            // anywhere.
            if (callback != null) {
                AppContextHolder.post(new e0_2(1, callback, success));
            }
        } catch (Exception e) {
            SubtitleManager.LOG.error("Failed to update subtitle enabled for video: " + videoPath, e);
            if (callback != null) {
                // The error path posts an ai_2 with code 1 instead of a result, so the listener
                // gets no success flag.
                AppContextHolder.post(new ai_2(callback, 1));
            }
        }
    }
}
