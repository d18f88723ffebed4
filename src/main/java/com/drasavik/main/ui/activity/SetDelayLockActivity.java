/*
 * Hosts the delay-lock setting dialog in its own activity. It blocks screenshots unless AppPrefs
 * allows them, and reports the window as secure unless WindowUtils says secure mode is disabled.
 */
package com.drasavik.main.ui.activity;

import android.os.Bundle;

import com.welvelix.common.ui.activity.DialogFragmentActivity;

import app.dialog.SetDelayLockDialog;

import screen.WindowUtils;

import app.settings2.AppPrefs;

public class SetDelayLockActivity extends DialogFragmentActivity {

    @Override
    public final boolean isWindowSecure() {
        return !WindowUtils.isSecureDisabled(this);
    }

    @Override
    public final void showDialogFragment() {
        // An IllegalStateException from showSafely is swallowed without logging, so no dialog is
        // shown.
        try {
            SetDelayLockDialog dialog = new SetDelayLockDialog();
            dialog.showSafely(this, "SetDelayLockDialogFragment");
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
