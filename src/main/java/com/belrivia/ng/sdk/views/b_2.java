package com.belrivia.ng.sdk.views;

import android.view.View;

import app.dialog.AddToAlbumDialog;
import app.dialog.SettingsHolder;
import app.download4.AlbumListAdapter;

/** Merged click listener (target, kind): case 3 picks the album picker's default (new) album. */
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
            case 3: {
                AlbumListAdapter adapter = (AlbumListAdapter) target;
                SettingsHolder holder = adapter.dialog;
                if (holder == null) {
                    return;
                }
                // The default (new) album entry: its name goes back with id 0, then the dialog closes.
                AddToAlbumDialog dialog = holder.settings;
                dialog.returnSelection(0L, adapter.albumName);
                dialog.dismissAllowingStateLoss();
                return;
            }
            default:
                return;
        }
    }
}
