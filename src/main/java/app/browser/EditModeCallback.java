/*
 * Reacts to the edit-mode title bar of the downloading list: closing leaves edit mode, and the
 * select-all and deselect-all buttons change the adapter's selection.
 */
package app.browser;

import app.ui.TitleBarController;
import curve.TabSetupCallback;

public final class EditModeCallback implements TitleBarController.TitleBarListener {
    public final DownloadingListFragment fragment;

    public EditModeCallback(DownloadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCloseClick() {
        this.fragment.setEditMode(false);
    }

    @Override
    public final void onSelectAllClick() {
        this.fragment.adapter.runAsync(new TabSetupCallback(this.fragment.adapter));
    }

    @Override
    public final void onDeselectAllClick() {
        // Clearing alone does not redraw the rows, so the full notify rebinds every row with the
        // empty selection.
        DownloadingListFragment listFragment = this.fragment;
        listFragment.adapter.clearSelection();
        listFragment.adapter.notifyDataSetChanged();
    }
}
