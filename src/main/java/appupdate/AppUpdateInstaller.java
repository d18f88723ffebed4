/*
 * Opens this app's own store page so the user can update it. The intent carries the package name
 * as the details id. If no installed app can handle a market link, the failure is logged instead
 * of thrown.
 */
package appupdate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import common.Logger2;

/** Starts the app's update: opens the app's page in the app store. */
public final class AppUpdateInstaller {
    public static final Logger2 LOG = Logger2.create(AppUpdateInstaller.class);
    public final Context context;

    public AppUpdateInstaller(Context context) {
        this.context = context;
    }

    public void startUpdate() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // The stored context need not be an activity, and starting an activity from any other
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LOG.warn("No app store to update from", e);
        }
    }
}
