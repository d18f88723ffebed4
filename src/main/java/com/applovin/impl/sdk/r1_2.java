/*
 * Runs one of two UI tasks chosen by kind. Kind 4 marks a MoveProgressDialogFragment as moving
 * and, while its viewReady flag is false, swaps the moving layout for the completed one. Every
 * other kind reads the first clipboard item on the address-edit screen, extracts a URL from its
 * text and passes it to the history adapter.
 */
package com.applovin.impl.sdk;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;

import app.dialog.MoveProgressDialogFragment;
import app.util.StringUtils;

/**
 * Merged lambda: case 2 offers a link found in the clipboard on the address screen; case 4 ends
 * the vault move progress's first second, showing the result at once if the move has ended.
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
            case 4: {
                MoveProgressDialogFragment dialog = (MoveProgressDialogFragment) target;
                dialog.movingAlbum = true;
                // When viewReady is still false, the completed layout appears at once; when it is
                // true, both layouts keep their current visibility.
                if (!dialog.viewReady) {
                    dialog.movingLayout.setVisibility(View.GONE);
                    dialog.moveCompletedLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 2:
            default: {
                // The instanceof check makes any other target a no-op, so a target of another type
                // does not throw a ClassCastException.
                if (!(target instanceof WebBrowserEditUrlActivity)) {
                    return;
                }
                WebBrowserEditUrlActivity activity = (WebBrowserEditUrlActivity) target;
                // A finishing screen, or one whose history adapter does not exist yet, has nowhere
                // to show the link.
                if (activity.isFinishing() || activity.historyAdapter == null) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
                // An empty clip, or a first item with no text (such as a clip holding only a URI),
                // offers no link to extract.
                if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
                    return;
                }
                String url = StringUtils.extractUrl(clip.getItemAt(0).getText().toString());
                // A null or empty extraction means no link was found, and the adapter's clipboard
                // entry is left unchanged.
                if (url != null && !url.isEmpty()) {
                    activity.historyAdapter.setClipboardUrl(url);
                }
            }
        }
    }
}
