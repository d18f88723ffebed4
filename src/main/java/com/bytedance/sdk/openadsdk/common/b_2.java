package com.bytedance.sdk.openadsdk.common;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.SubtitleLanguageSelectSheetView;
import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;

import app.player.OnlineSearchCallback;
import app.player.OverlayListenerAdapter;
import ui.subtitle.SubtitleSheetViewManager;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 1: the language row of the online subtitle search sheet opens the language picker on the
 * sheet's current language.
 */
public final class b_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                SubtitleOnlineSearchSheetView sheet = (SubtitleOnlineSearchSheetView) target;
                SubtitleLanguageSelectSheetView picker = new SubtitleLanguageSelectSheetView(sheet.getContext());
                picker.setSelectedLanguage(sheet.getCurrentLanguage());
                if (sheet.callback instanceof OnlineSearchCallback) {
                    picker.setLanguageSelectSheetCallback(new OverlayListenerAdapter((OnlineSearchCallback) sheet.callback));
                }
                SubtitleSheetViewManager.getInstance(sheet.getContext()).showSheet(picker);
                return;
            default:
        }
    }
}
