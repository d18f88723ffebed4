/*
 * Looks up a downloaded task by id through the DownloadedTaskController instance for the context.
 * If the record exists with a non-empty download URL, it posts a k9_2 runnable of kind 2 carrying
 * that URL.
 */
package app.ui.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.impl.k9_2;
import com.drasavik.main.business.download.model.DownloadedTaskData;

import common.AppContextHolder;
import app.download2.DownloadedTaskController;

/** @noinspection ClassEscapesDefinedScope*/
public final class OpenDownloadedUrlTask implements Runnable {

    public final Context context;
    public final long taskId;

    public OpenDownloadedUrlTask(Context context, long taskId) {
        this.context = context;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        DownloadedTaskData task = DownloadedTaskController.getInstance(context).database.getTask(taskId);

        // A missing record, or a null or empty URL, ends the task without posting anything.
        if (task != null) {
            String url = task.downloadUrl;

            if (!TextUtils.isEmpty(url)) {
                AppContextHolder.post(new k9_2(url, 2));
            }
        }
    }
}
