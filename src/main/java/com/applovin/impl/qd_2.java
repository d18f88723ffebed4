package com.applovin.impl;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.drasavik.main.ui.view.SearchEnginLayout;

import app.browser.DownloadFromAppFragment;
import app.dialog.AppNavigationDialogFragment;
import app.player.ui2.EqualizerSheetView;

/**
 * R8 merged click listener (target, kind). Kind 1: the home search box opens the address screen;
 * kind 3: a tap on the equalizer sheet's mask closes the sheet; kind 4: Telegram's "how to" in the
 * app navigation dialog.
 */
public final class qd_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public qd_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1: {
                SearchEnginLayout layout = (SearchEnginLayout) target;
                if (layout.searchEngineCallback != null) {
                    layout.searchEngineCallback.onSearchBoxClicked();
                }
                break;
            }
            case 3:
                ((EqualizerSheetView) target).dismiss();
                break;
            case 4: {
                AppNavigationDialogFragment dialog = (AppNavigationDialogFragment) target;
                Fragment parent = dialog.getParentFragment();
                if (parent instanceof DownloadFromAppFragment) {
                    ((DownloadFromAppFragment) parent).showAppTips(7);
                }
                dialog.dismissAllowingStateLoss();
                break;
            }
            default:
                break;
        }
    }
}
