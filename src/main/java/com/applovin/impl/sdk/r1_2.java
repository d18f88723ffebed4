package com.applovin.impl.sdk;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;

import app.util.StringUtils;

/**
 * Merged lambda: case 2 offers a link found in the clipboard on the address screen.
 */
public final class r1_2 implements Runnable {
    public final Object target;
    public final int kind;

    public r1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
            default: {
                if (!(target instanceof WebBrowserEditUrlActivity)) {
                    return;
                }
                WebBrowserEditUrlActivity activity = (WebBrowserEditUrlActivity) target;
                if (activity.isFinishing() || activity.historyAdapter == null) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
                if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
                    return;
                }
                String url = StringUtils.extractUrl(clip.getItemAt(0).getText().toString());
                if (url != null && !url.isEmpty()) {
                    activity.historyAdapter.setClipboardUrl(url);
                }
            }
        }
    }
}
