/*
 * Hosts the remove-ads dialog in its own activity. It blocks screenshots unless AppPrefs allows
 * them, and reports the window as secure unless WindowUtils says secure mode is disabled.
 */
package com.drasavik.main.ui.activity;

import android.os.Bundle;

import com.welvelix.common.ui.activity.DialogFragmentActivity;

import app.dialog.RemoveAdsDialog;

import common.Logger2;

import screen.WindowUtils;

import app.settings2.AppPrefs;

public class RemoveAdsActivity extends DialogFragmentActivity {
    public static final Logger2 LOG = Logger2.create(RemoveAdsActivity.class);
    public static long lastShowTime = 0L;

    @Override
    public final boolean isWindowSecure() {
        return !WindowUtils.isSecureDisabled(this);
    }

    @Override
    public final void showDialogFragment() {
        // An IllegalStateException from showing the dialog is swallowed without logging, so no
        // dialog appears.
        try {
            RemoveAdsDialog fragment = new RemoveAdsDialog();
            fragment.setArguments(new Bundle());
            fragment.showSafely(this, "RemoveAdsBottomSheetDialogFragment");
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Block screenshots unless the user allows them
        if (!AppPrefs.isScreenshotAllowed(this)) {
            getWindow().setFlags(8192, 8192);
        }
    }
}
