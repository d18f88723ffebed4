/*
 * Handles taps on download-result notifications without showing any UI. It checks the action and
 * task-id extras, cancels the notification whose id rides in the intent, and for download_complete
 * runs a task on the shared executor. Every rejected input finishes with
 * overridePendingTransition(0, 0), so no transition animation plays.
 */
package com.drasavik.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ironsource.pi_2;

import common.ExecutorHolder;
import common.Logger2;

import app.notification.NotificationHelper;

public class DownloadResultNotificationHandleEmptyActivity extends FragmentActivity {
    public static final Logger2 logger = new Logger2("DownloadResultNotificationHandleEmptyActivity");

    /**
     * -1 means no task, and onCreate rejects any id of 0 or less.
     */
    public long downloadTaskId = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        String action = extras.getString("action");
        if (action == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        downloadTaskId = getIntent().getLongExtra("download_task_id", -1);
        if (downloadTaskId <= 0) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // The notification's own id (2000 plus the downloading task's id) rides in the intent. It is
        // cancelled before the action check, so unknown actions clear it too.
        NotificationHelper.cancelNotification(getIntent().getIntExtra("notification_id", -1), this);

        switch (action) {
            case "download_complete":
                // This path does not call finish() itself, unlike every other exit from onCreate.
                pi_2 task = new pi_2(this, 4);
                ExecutorHolder.executor.execute(task);
                break;
            default:
                finish();
                overridePendingTransition(0, 0);
                return;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent refreshes only the task id; no notification is cancelled and no action runs
        // here.
        downloadTaskId = intent.getLongExtra("download_task_id", -1);
    }
}
