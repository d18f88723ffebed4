package com.ironsource;

import app.download2.DownloadedTaskController;
import app.listeners.OpenDownloadedFileTask;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.DownloadResultNotificationHandleEmptyActivity;
import common.AppContextHolder;

/** R8 merged lambdas (target, kind). */
public final class pi_2 implements Runnable {
    public final Object target;
    public final int kind;

    public pi_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                // The background audio panel's equalizer sheet was closed: its button shows
                // whether the equalizer is on.
                app.player.BackgroundAudioWidgets widgets = (app.player.BackgroundAudioWidgets) this.target;
                widgets.updateEqualizerHighlight();
                return;
            }
            case 4: {
                // A "download complete" notification was tapped: the finished task is read and
                // opened on the main thread.
                DownloadResultNotificationHandleEmptyActivity activity = (DownloadResultNotificationHandleEmptyActivity) this.target;
                DownloadedTaskData task = DownloadedTaskController.getInstance(activity).database.getTask(activity.downloadTaskId);
                AppContextHolder.post(new OpenDownloadedFileTask(activity, task));
                return;
            }
            default:
        }
    }
}
