/*
 * Stores a sync offset for one video by read-modify-write on owner.store: it loads that video's
 * settings, writes the offset into scale and updates the record. It never creates a record,
 * reports no result to its caller, and only logs failures.
 */
package subtitle2;

import com.welvelix.thvideoplayer.model.SubtitleSettingsInfo;

import subtitledb.SubtitleSettingsStore;

public final class SaveOffsetTask implements Runnable {

    public final SubtitleManager owner;
    public final String videoPath;
    public final float offset;

    public SaveOffsetTask(final SubtitleManager owner, final String videoPath, final float offset) {
        this.owner = owner;
        this.videoPath = videoPath;
        this.offset = offset;
    }

    @Override
    public void run() {
        SubtitleSettingsStore dao = owner.store;
        try {
            SubtitleSettingsInfo info = dao.getSettings(videoPath);
            if (info != null) {
                info.scale = offset;
                dao.updateSettings(info);
                SubtitleManager.LOG.info("Saved sync offset: " + offset + " for video: " + videoPath);
                return;
            }
            // With no existing settings record the offset is dropped after this warning, so
            // settings must exist for the video before an offset can persist.
            SubtitleManager.LOG.warn("No subtitle settings found for video: " + videoPath, null);
        } catch (Exception e) {
            SubtitleManager.LOG.error("Failed to save sync offset for video: " + videoPath, e);
        }
    }
}
