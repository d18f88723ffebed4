package com.belrivia.ng.sdk.views;

import android.view.View;

import app.dialog.SettingsHolder;
import app.download4.AlbumListAdapter;

/** Merged click listener (target, kind): case 3 opens the album picker's create-album panel. */
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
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
                // The default entry's edit button: the panel for a new album name.
                holder.settings.showCreateAlbumPanel();
                return;
            }
            default:
                return;
        }
    }
}
