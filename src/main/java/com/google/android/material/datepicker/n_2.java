/*
 * Handles a click in the media picker by opening a download-location dialog. The dialog is seeded
 * with the stored location, and its picker is wired back to this fragment so the choice returns to
 * the picker. The kind field is not read here.
 */
package com.google.android.material.datepicker;

import android.os.Bundle;
import android.view.View;

import app.billing.DownloadLocationPicker;
import app.dialog.DownloadLocationDialog;
import app.dialog.MediaSelectDialogFragment;
import app.settings2.AppPrefs;

/**
 * R8 merged click listener (target, kind). Kind 1: the media picker's "change storage location"
 * opens the storage chooser with the stored download location preselected.
 */
public final class n_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public n_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MediaSelectDialogFragment fragment = (MediaSelectDialogFragment) target;
        // A detached fragment has no activity, and requireContext would throw, so the click is
        // ignored.
        if (fragment.getActivity() == null) {
            return;
        }
        DownloadLocationDialog dialog = new DownloadLocationDialog();
        Bundle args = new Bundle();
        // The saved location index is passed as the dialog argument, falling back to 0 when
        // nothing was stored.
        args.putInt("download_location", AppPrefs.PREFS.getInt(fragment.requireContext(), 0, "download_location"));
        dialog.setArguments(args);
        dialog.locationListener = new DownloadLocationPicker(fragment);
        dialog.showSafely(fragment, "ChooseDownloadLocationDialogFragment");
    }
}
