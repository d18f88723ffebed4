package com.welvelix.common.appupdate;

import android.os.Bundle;

import com.welvelix.common.ui.activity.DialogFragmentActivity;

import dialogs.UpdateInfoDialogFragment;

/**
 * Shows the update information of the "versionInfo" extra (a LatestVersionInfo) in a dialog.
 */
public class UpdateDialogActivity extends DialogFragmentActivity {

    @Override
    public void showDialogFragment() {
        UpdateInfoDialogFragment dialog = new UpdateInfoDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("versionInfo", getIntent().getParcelableExtra("versionInfo"));
        dialog.setArguments(args);
        dialog.showSafely(this, "UpdateInfoDialogFragment");
    }
}
