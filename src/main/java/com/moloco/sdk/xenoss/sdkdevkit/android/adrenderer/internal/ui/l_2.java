package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import android.view.View;

import com.drasavik.main.ui.view.DownloadBottomSheetView;

/**
 * R8 merged click listener: a target and a case number. Case 1 (DownloadBottomSheetView's script
 * button): the media detection runs again on the page shown.
 */
public final class l_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                DownloadBottomSheetView sheet = (DownloadBottomSheetView) target;
                if (sheet.webView != null) {
                    sheet.detectUrl(sheet.pageId, sheet.webView.getUrl());
                }
                return;
            }
            default:
                throw new IllegalArgumentException("l_2 case " + kind);
        }
    }
}
