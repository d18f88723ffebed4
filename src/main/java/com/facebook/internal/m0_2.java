package com.facebook.internal;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.browser.DownloadingListFragment;

/**
 * R8 merged click listener (target, kind). Kind 3: the downloading page's battery banner opens the
 * system's battery-optimisation list, where the app can be let off, so downloads go on in the background. Kind 4:
 * the try-download dialog's close button closes it.
 */
public final class m0_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public m0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3: {
                Fragment fragment = (DownloadingListFragment) target;
                if (fragment.getContext() == null) {
                    return;
                }
                Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                fragment.startActivity(intent);
                break;
            }
            case 4:
                // The try-download dialog's close button.
                ((app.dialog.TryDownloadNavigationDialog) target).dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }
}
