/*
 * Reads the sync offset for one video on the executing thread and reports it on the main thread:
 * the stored settings' scale field becomes the offset, 0 when no record exists, and any exception
 * is logged and answered with 0 through RewardTask kind 0, so the callback gets a value on failure
 * too.
 */
package subtitle2;

import com.welvelix.thvideoplayer.model.SubtitleSettingsInfo;

import common.AppContextHolder;

public final class LoadOffsetTask implements Runnable {

    public final SubtitleManager owner;
    public final String videoPath;
    public final OffsetCallback callback;

    public LoadOffsetTask(final SubtitleManager owner, final String videoPath, final OffsetCallback callback) {
        this.owner = owner;
        this.videoPath = videoPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            SubtitleSettingsInfo info = owner.store.getSettings(videoPath);
            float offset = info == null ? 0.0f : info.scale;
            // 切回主线程返回结果
            AppContextHolder.runOnMainThread(() -> callback.onOffsetLoaded(offset));
        } catch (Exception e) {
            SubtitleManager.LOG.error("Failed to get sync offset for video: " + videoPath, e);
            AppContextHolder.runOnMainThread(new RewardTask(callback, 0));
        }
    }
}
