/*
 * Writes the given float, formatted by MediaControl.formatTime, into the cast screen's
 * durationText label when run.
 */
package app.ui.listeners;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;

import webcast.MediaControl;

// 更新进度文本显示
public class ProgressTextRunnable implements Runnable {
    public final CastWebVideoActivity activity;
    public final float progress;

    public ProgressTextRunnable(CastWebVideoActivity activity, float progress){
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        // 格式化并显示时间文本
        String durationText = MediaControl.formatTime(progress);
        activity.durationText.setText(durationText);
    }
}
