package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

import com.drasavik.common.ui.MiscInfoActivity;

import app.settings2.AppPrefs;

/**
 * Merged dialog listener (R8): kind 1 is the launch count dialog of the misc info screen: item 0
 * resets the count to 0, item 1 adds one; the screen then shows the new count.
 */
public final class a_2 implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default: {
                MiscInfoActivity.LaunchCountDialogFragment fragment = (MiscInfoActivity.LaunchCountDialogFragment) target;
                MiscInfoActivity activity = (MiscInfoActivity) fragment.getActivity();
                if (activity == null) {
                    return;
                }
                int count = AppPrefs.PREFS.getInt(activity, 0, "launch_times");
                if (which == 0) {
                    AppPrefs.PREFS.setInt(activity, 0, "launch_times");
                } else if (which == 1) {
                    AppPrefs.PREFS.setInt(activity, count + 1, "launch_times");
                }
                activity.loadInfoItems();
            }
        }
    }
}
