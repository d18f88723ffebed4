/*
 * Handles three click actions chosen by actionCode. Code 0 opens the feedback screen from the cast
 * help activity, but only when the feedback helper has a delegate. Code 1 forwards the click to
 * another handler. Any other code confirms a download-path change from a tip dialog: it records a
 * migrate_download_path event, asks the settings presenter to copy or move files in a direction
 * set by the dialog's change_mode argument and the stored preference, and closes the dialog.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.thvideoplayer.ui.activity.CastHelpActivity;
import com.drasavik.main.ui.activity.SettingActivity;

import contract.SettingContract;
import config.ConfigManager;
import common.Logger2;
import obtarex.PresenterHolder;
import app.settings2.AppPrefs;
import feedbackconfig.FeedbackHelper;
import app.tracking.EventTracker;

import java.util.HashMap;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

public final class MigrateDownloadClickListener implements View.OnClickListener {
    public final int actionCode;
    public final Object target;

    public MigrateDownloadClickListener(Object target, int actionCode) {
        this.actionCode = actionCode;
        this.target = target;

    }

    @Override
    public final void onClick(View v) {
        switch (actionCode) {
            case 0: {
                CastHelpActivity activity = (CastHelpActivity) target;
                Logger2 log = CastHelpActivity.LOG;
                // Without a delegate, the click is silently ignored.
                if (FeedbackHelper.getInstance(activity).delegate != null) {
                    activity.startActivity(new Intent(activity, FeedbackActivity.class));
                }
                break;
            }

            case 1:
                Ad.a((PNAPIContentInfoView) target, v);
                break;

            default: {
                SettingActivity.ChangePathTipDialogFragment fragment = (SettingActivity.ChangePathTipDialogFragment) target;
                FragmentActivity activity = fragment.getActivity();
                // Tracking and migration run only when the dialog is attached to a SettingActivity
                // and has arguments; otherwise the dialog is only dismissed.
                if (activity instanceof SettingActivity) {
                    Bundle arguments = fragment.getArguments();
                    if (arguments != null) {
                        // getInt returns 0 when change_mode is absent. That matches neither branch
                        // below, so no files are touched, yet the event is still tracked as
                        // default_to_download.
                        int changetype = arguments.getInt("change_mode");
                        ConfigManager.getInstance();
                        EventTracker eventTracker = EventTracker.getInstance();
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("result", changetype == 1 ? "download_to_default" : "default_to_download");
                        eventTracker.trackEvent("migrate_download_path", hashMap);
                        SettingActivity settingActivity = (SettingActivity) activity;
                        PresenterHolder<SettingContract> presenterHolder = settingActivity.presenterHolder;
                        // The event is tracked even when the activity is finishing; only the file
                        // operation is skipped.
                        if (!settingActivity.isFinishing()) {
                            if (changetype == 2) {
                                // For change_mode 2, a stored location of 1 gives
                                // copyFilesBetweenStorage(0, 1), and any other value gives (1, 0).
                                if (AppPrefs.getDownloadLocation(settingActivity) == 1) {
                                    presenterHolder.getOrCreatePresenter().copyFilesBetweenStorage(0, 1);
                                } else {
                                    presenterHolder.getOrCreatePresenter().copyFilesBetweenStorage(1, 0);
                                }
                            } else if (changetype == 1) {
                                // For change_mode 1, a stored path of 1 gives moveFilesToFolder(2,
                                // 1), and any other value gives (1, 2).
                                if (AppPrefs.getDownloadPath(settingActivity) == 1) {
                                    presenterHolder.getOrCreatePresenter().moveFilesToFolder(2, 1);
                                } else {
                                    presenterHolder.getOrCreatePresenter().moveFilesToFolder(1, 2);
                                }
                            }

                        }

                    }
                }
                // Dismiss runs on every path of this branch, including when the activity or
                // arguments are missing.
                fragment.dismiss();
                break;
            }
        }
    }
}
