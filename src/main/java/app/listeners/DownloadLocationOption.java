/*
 * Handles the download-location settings row. The presenter reports whether a copy of downloaded
 * files has finished. If it has not, the activity is told about the ongoing transfer and nothing
 * opens. Otherwise a location dialog is shown with the stored choice, plus a picker listener built
 * around the activity.
 */
package app.listeners;

import android.os.Bundle;

import com.drasavik.main.ui.activity.SettingActivity;

import contract.SettingContract;
import common.Logger2;
import app.dialog.DownloadLocationDialog;
import app.billing.DownloadLocationPicker;
import app.settings2.AppPrefs;
import obtarex.PresenterHolder;
import app.download4.SettingItemBinder;

public final class DownloadLocationOption implements SettingItemBinder.ActionCallback {

    public final SettingActivity activity;

    public DownloadLocationOption(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SettingActivity activity = this.activity;

        PresenterHolder<SettingContract> mPathPresenterHolder = activity.presenterHolder;
        SettingContract pathPresenter = mPathPresenterHolder.getOrCreatePresenter();
        boolean isPathValid = pathPresenter.isCopyFinished();

        // The chooser is reachable only once the copy has finished, so this row cannot change the
        // location while a transfer is still running.
        if (!isPathValid) {
            pathPresenter = mPathPresenterHolder.getOrCreatePresenter();
            // The bytes copied so far by the running transfer are handed to the activity.
            long isInProgress = pathPresenter.getCopiedBytes();
            activity.onTransferStart(isInProgress);
        } else {
            final Logger2 logger = SettingActivity.LOG;
            DownloadLocationDialog dialog = new DownloadLocationDialog();
            Bundle args = new Bundle();
            // Defaults to 0 when no "download_location" value has been saved.
            int downloadLocation = AppPrefs.PREFS.getInt(activity, 0, "download_location");
            args.putInt("download_location", downloadLocation);
            dialog.setArguments(args);
            // The listener is set on the dialog directly rather than passed through the arguments
            // bundle.
            dialog.locationListener = new DownloadLocationPicker(activity);
            dialog.showSafely(activity, "ChooseDownloadLocationDialogFragment");
        }
    }
}
