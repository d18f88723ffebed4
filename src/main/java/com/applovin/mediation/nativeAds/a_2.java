package com.applovin.mediation.nativeAds;

import android.os.Bundle;
import android.view.View;

import app.dialog.AppNavigationDialogFragment;

/**
 * R8 merged click listener (target, kind). Kind 4: TikTok's "download in browser" in the app
 * navigation dialog. (Kind 1, the size filter popup's "view all", is the download list's.)
 */
public final class a_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 4: {
                AppNavigationDialogFragment dialog = (AppNavigationDialogFragment) target;
                dialog.getParentFragmentManager().setFragmentResult("request_key_tiktok", new Bundle());
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 1: {
                // The size popup's "all sizes" row: only it is highlighted, code 10 and its label
                // are reported, then the popup closes.
                app.ui.SizeFilterPopupWindow popup = (app.ui.SizeFilterPopupWindow) target;
                popup.resetColors();
                String title = popup.sizeAllText.getText().toString();
                popup.highlightSize(popup.sizeAllText, popup.tickAll);
                if (popup.callback != null) {
                    popup.callback.onSizeSelected(10, title);
                }
                popup.dismiss();
                break;
            }
            default:
                break;
        }
    }
}
