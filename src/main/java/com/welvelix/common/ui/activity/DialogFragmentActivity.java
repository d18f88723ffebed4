package com.welvelix.common.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.welvelix.common.activity.ThinkActivity;

/**
 * A screen that only hosts a dialog fragment: it shows the dialog once when first created (or
 * finishes if there is nothing to show), and blocks screenshots while isWindowSecure() says so.
 */
public abstract class DialogFragmentActivity extends ThinkActivity {

    public abstract void showDialogFragment();

    /** A screen with nothing to ask finishes at once instead of showing its dialog. */
    public boolean shouldShowDialog() {
        return true;
    }

    public boolean isWindowSecure() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isWindowSecure()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // A recreated activity gets its dialog back from the fragment manager.
        if (savedInstanceState == null) {
            if (shouldShowDialog()) {
                showDialogFragment();
            } else {
                finish();
            }
        }
    }
}
