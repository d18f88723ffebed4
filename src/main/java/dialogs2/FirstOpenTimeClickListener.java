/*
 * Handles a choice from the developer first-open-time dialog by writing "first_open_time" and then
 * asking the host DeveloperActivity to reload its items. Item 0 stores a fixed past timestamp and
 * item 1 stores the current time.
 */
package dialogs2;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.drasavik.common.ui.DeveloperActivity;

import app.settings2.AppPrefs;

import prefs.PreferenceStore;

public final class FirstOpenTimeClickListener implements DialogInterface.OnClickListener {
    public final DeveloperActivity.FirstOpenTimeDialogFragment fragment;

    public FirstOpenTimeClickListener(DeveloperActivity.FirstOpenTimeDialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DeveloperActivity.FirstOpenTimeDialogFragment dialogFragment = this.fragment;
        // Index 1 stores now. Any index other than 0 and 1 falls through to the return without
        // writing or reloading.
        if (i != 0) {
            if (i == 1) {
                PreferenceStore preferenceStore = AppPrefs.PREFS;
                FragmentActivity activity = dialogFragment.getActivity();
                preferenceStore.putLong(activity, "first_open_time", System.currentTimeMillis());
                if (dialogFragment.getActivity() != null) {
                    ((DeveloperActivity) dialogFragment.getActivity()).loadItems();
                }
            }
            return;
        }
        PreferenceStore preferenceStore2 = AppPrefs.PREFS;
        FragmentActivity activity2 = dialogFragment.getActivity();
        // 2000-01-01 00:00:00 UTC
        preferenceStore2.putLong(activity2, "first_open_time", 946684800000L);
        // getActivity() is null once the fragment is detached, so the reload is skipped in that
        // case.
        if (dialogFragment.getActivity() != null) {
            ((DeveloperActivity) dialogFragment.getActivity()).loadItems();
        }
    }
}
