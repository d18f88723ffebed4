package com.google.android.material.datepicker;

import android.view.View;

import app.downloaded.list.VaultTaskListFragment;

import com.drasavik.main.business.playlist.ui.activity.VaultAlbumSelectActivity;

/**
 * R8 merged click listener (target, kind). Kind 1: the select-all box of the album's vault picker
 * (VaultAlbumSelectActivity) selects every file, or clears the selection, then the add button
 * follows.
 */
public final class p_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public p_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        VaultAlbumSelectActivity activity = (VaultAlbumSelectActivity) target;
        VaultTaskListFragment page = activity.findPlaylistSelectFragment();
        if (page != null) {
            if (activity.selectAllCheckBox.isChecked()) {
                page.notifySelectionChanged();
            } else {
                page.clearSelection();
            }
        }
        activity.updateAddButtonState();
    }
}
