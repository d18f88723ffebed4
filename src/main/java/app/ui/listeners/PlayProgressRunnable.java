/*
 * Updates the cast screen's seek bar and current-time label from a float playback position. The
 * float is scaled by 1000 and combined with the activity's currentPositionMs by
 * LogHolder.computeProgress to get the seek bar value.
 */
package app.ui.listeners;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;

import webcast.MediaControl;

import util.LogHolder;

// 更新播放进度条和时间显示
public class PlayProgressRunnable implements Runnable {
    public final CastWebVideoActivity activity;
    public final float progress;

    public PlayProgressRunnable(CastWebVideoActivity activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        // 计算并更新进度条位置
        long progress = (long) (this.progress * 1000);
        // The cast to long truncates, e.g. 12.3456f becomes 12345 before computeProgress sees it.
        int currentProgress = LogHolder.computeProgress(progress, activity.currentPositionMs);
        CastWebVideoActivity.LOG.info(  " playProgress: " + currentProgress);
        activity.progressSeekBar.setProgress(currentProgress);

        // 格式化并显示当前播放时间
        String currentTimeText = MediaControl.formatTime(this.progress);
        // The label is formatted from the unscaled float, not the long.
        activity.currentTimeText.setText(currentTimeText);
    }
}
