/*
 * Handles the download-path settings row. It first tracks a click event, then asks the presenter
 * whether a pending copy has finished. If not, the activity shows the ongoing transfer with the
 * bytes copied so far. Otherwise the path chooser opens with the stored mode, and a result handler
 * is registered under "key_result" on the activity's fragment manager.
 */
package app.listeners;

import android.os.Bundle;

import com.drasavik.main.ui.activity.SettingActivity;

import callbacks.DownloadPathResultHandler;
import config.ConfigManager;
import contract.SettingContract;
import common.Logger2;
import app.dialog.DownloadPathFragment;
import app.settings2.AppPrefs;
import obtarex.PresenterHolder;
import app.download4.SettingItemBinder;
import app.tracking.EventTracker;

public final class DownloadPathOption implements SettingItemBinder.ActionCallback {

    public final SettingActivity activity;

    public DownloadPathOption(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ConfigManager cfg = ConfigManager.getInstance();
        cfg.getClass();
        EventTracker tracker = EventTracker.getInstance();
        // The event is tracked on every tap, including taps that end in the transfer branch.
        tracker.trackEvent("click_download_path_in_settings", null);

        SettingActivity activity = this.activity;

        PresenterHolder<SettingContract> mPathPresenterHolder = activity.presenterHolder;
        SettingContract pathPresenter = mPathPresenterHolder.getOrCreatePresenter();
        boolean isPathValid = pathPresenter.isCopyFinished();

        if (!isPathValid) {
            pathPresenter = mPathPresenterHolder.getOrCreatePresenter();
            long isInProgress = pathPresenter.getCopiedBytes();
            activity.onTransferStart(isInProgress);
        } else {
            final Logger2 logger = SettingActivity.LOG;
            // Defaults to 1 when no "download_path" value has been stored.
            int pathMode = AppPrefs.PREFS.getInt(activity, 1, "download_path");
            DownloadPathFragment dialog = new DownloadPathFragment();
            Bundle args = new Bundle();
            args.putInt("arg_download_path_mode", pathMode);
            dialog.setArguments(args);
            dialog.showSafely(activity, "ChooseDownloadPathDialogFragment");
            // The listener is bound to the activity as lifecycle owner, so the fragment manager
            // drops it when the activity is destroyed.
            activity.getSupportFragmentManager().setFragmentResultListener("key_result",
                    activity, new DownloadPathResultHandler(activity, 3));
        }
    }
}
