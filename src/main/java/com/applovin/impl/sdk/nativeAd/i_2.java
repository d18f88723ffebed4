/*
 * Handles the history screen's clear button, with every kind taking the same path. It builds a
 * ClearHistoryDialog whose arguments come from BottomTipsDialog.newArguments with the title,
 * message, cancel and clear strings, and shows it under the "ClearHistoryDialog" tag.
 */
package com.applovin.impl.sdk.nativeAd;

import android.view.View;

import com.drasavik.main.ui.activity.WebBrowserHistoryActivity;

import app.dialog.BottomTipsDialog;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * Merged lambda: case 2 is the history screen's "clear" title-bar button, which asks before the
 * whole history is cleared.
 */
public final class i_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public i_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
            default: {
                WebBrowserHistoryActivity activity = (WebBrowserHistoryActivity) target;
                // Showing a dialog fragment after the fragment manager has saved its state throws
                // an IllegalStateException, and a finishing activity would discard the dialog, so
                // the click is dropped in both cases.
                if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
                    return;
                }
                WebBrowserHistoryActivity.ClearHistoryDialog dialog = new WebBrowserHistoryActivity.ClearHistoryDialog();
                dialog.setArguments(BottomTipsDialog.newArguments(activity.getString(R.string.confirm_clear_browsing_history),
                        activity.getString(R.string.msg_clear_browsing_history), activity.getString(R.string.cancel),
                        activity.getString(R.string.clear)));
                dialog.show(activity.getSupportFragmentManager(), "ClearHistoryDialog");
            }
        }
    }
}
