/*
 * Handles connectivity and Wi-Fi state broadcasts. When an active network is connected, it queues
 * work on the download task manager's executor and clears the retry controller's retries. Other
 * actions, and any case with no connected network, end after a log line. The network type only
 * chooses which message is logged.
 */
package com.drasavik.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.ironsource.lh_2;

import core.ErrorReporter;
import common.Logger2;

import app.download2.DownloadTaskManager;
import app.download2.DownloadTaskRetryController;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public static final Logger2 logger = new Logger2("NetworkChangeReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Only CONNECTIVITY_ACTION and WIFI_STATE_CHANGED_ACTION pass; a null or other action is
        // logged as an error and ignored.
        if (action == null || (!action.equals(ConnectivityManager.CONNECTIVITY_ACTION) && !action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION))) {
            logger.error("Unknown action: " + action, null);
            return;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            // A SecurityException from getActiveNetworkInfo is logged and reported, which leaves
            // activeNetwork null so the method returns at the next check.
            try {
                activeNetwork = cm.getActiveNetworkInfo();
            } catch (SecurityException e) {
                logger.error(null, e);
                ErrorReporter.getInstance().report(e);
            }
        }
        if (activeNetwork == null) {
            logger.info("ActiveNetwork info is null, Network Is Not Available");
            return;
        }

        if (!activeNetwork.isConnected()) {
            logger.info("Network Is Not Connected");
            return;
        }

        logger.info("Network Available");

        DownloadTaskManager taskManager = DownloadTaskManager.getInstance(context);
        // The task runs on the manager's executor, off the broadcast thread, and is built from the
        // manager and the value 1.
        taskManager.executor.execute(new lh_2(taskManager, 1));

        // Retries are cleared on every broadcast that finds a connected network.
        DownloadTaskRetryController.getInstance(context).clearRetries();

        // Only TYPE_MOBILE logs a warning; any other connected type, not just Wi-Fi, logs the
        // Wi-Fi message.
        if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            logger.warn("Now Mobile Network Connected");
        } else {
            logger.info("Now WIFI Network Connected");
        }
    }
}
