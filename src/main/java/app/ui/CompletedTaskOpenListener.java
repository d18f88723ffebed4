/*
 * Handles a tap on the download-complete notice: it logs an event, opens the finished file behind
 * an interstitial ad, and then removes the notice view from the activity. There are two routes. If
 * OpenAdsActivity returns an intent, that activity is started with the path, MIME type, task id
 * and album id in its extras. Otherwise the interstitial manager shows an ad, and OpenFileCallback
 * opens the file when the ad completes.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.drasavik.common.ui.OpenAdsActivity;
import com.drasavik.main.business.download.model.DownloadedTaskData;

import app.ads5.InterstitialAdManager;
import app.bundle.BundleFactory;
import app.tracking.EventTracker;

import java.io.File;

public final class CompletedTaskOpenListener implements View.OnClickListener {
    public final DownloadedTaskData task;
    public final Activity activity;
    public final View view;

    public CompletedTaskOpenListener(DownloadedTaskData task, Activity activity, View view) {
        this.task = task;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.getInstance().trackEvent("play_video_from_complete_tips", null);
        String filePath = task.filePath;
        String mimeType = task.mimeType;
        long taskId = task.taskId;
        Bundle extras = BundleFactory.create("path", filePath, "mime_type", mimeType);
        extras.putLong("task_id", taskId);
        extras.putLong("album_id", task.albumId);

        Intent adIntent = OpenAdsActivity.createInterstitialIntent(activity, "I_OpenFile", 1, extras);
        if (adIntent != null) {
            activity.startActivity(adIntent);
        } else {
            File file = new File(filePath);
            OpenFileCallback callback = new OpenFileCallback(activity, file, mimeType, taskId, task);
            // The cast requires the activity passed to the constructor to be a FragmentActivity.
            InterstitialAdManager.getInstance().showAdByConfiguredType((FragmentActivity) activity, "I_OpenFile", callback);
        }
        // Runs on both routes, right after the open is started.
        NotificationUtils.dismissNotification(view, activity);
    }
}
