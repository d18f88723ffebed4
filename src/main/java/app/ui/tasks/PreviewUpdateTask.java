/*
 * Has three behaviours chosen by kind, and each reads target and data as specific types. Kind 0
 * deletes one downloaded task through the preview presenter. Kind 1 takes a metric sample from a
 * timer and stores it. Any other kind disables an equalizer and posts a follow-up for the video
 * player after a short delay.
 */
package app.ui.tasks;

import com.applovin.mediation.nativeAds.adPlacer.b_2;
import com.google.firebase.perf.util.Timer;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskVideoPreviewPresenter;
import common.AppContextHolder;
import contract.DownloadTaskVideoPreviewView;
import metricdata.MetricReading;
import metrics.MetricSampler;
import app.pager.VideoPlayerController;
import app.player.ui2.EqualizerSheetView;

public final class PreviewUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public PreviewUpdateTask(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DownloadTaskVideoPreviewPresenter p = (DownloadTaskVideoPreviewPresenter) this.target;
                DownloadedTaskData downloadedTaskData = (DownloadedTaskData) this.data;
                DownloadTaskVideoPreviewView ui = (DownloadTaskVideoPreviewView) p.view;
                // Nothing is deleted if the view has detached (the user confirmed on it).
                if (ui == null || downloadedTaskData == null) return;

                // The single task id is wrapped in a one-element array because deleteTasks takes a
                // batch.
                p.deleteTasks(new long[]{downloadedTaskData.taskId});
                return;
            case 1:
                MetricSampler sampler = (MetricSampler) this.target;
                MetricReading reading = sampler.sample((Timer) this.data);
                // Null readings are not stored, so readings holds only non-null samples.
                if (reading != null) {
                    sampler.readings.add(reading);
                }
                return;
            default:
                EqualizerSheetView uv = (EqualizerSheetView) this.target;
                VideoPlayerController vp = (VideoPlayerController) this.data;
                // The equalizer is disabled first. The follow-up for the player, built with kind
                // 3, is queued 50 ms later.
                uv.equalizerController.setEnabled(false);
                AppContextHolder.postDelayed(new b_2(vp, 3), 50L);
                return;
        }
    }
}
