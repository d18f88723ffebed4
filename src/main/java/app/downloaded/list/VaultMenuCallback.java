/*
 * Maps the title bar's edit-mode buttons onto DownloadedListFragment. Close leaves edit mode,
 * select-all hands work to the adapter's runAsync, and deselect-all clears the adapter's
 * selection.
 */
package app.downloaded.list;

import app.ui.TitleBarController;

public final class VaultMenuCallback implements TitleBarController.TitleBarListener {
    public final DownloadedListFragment fragment;

    public VaultMenuCallback(DownloadedListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onCloseClick() {
        fragment.setEditMode(false);
    }

    @Override
    public void onSelectAllClick() {
        DownloadedListFragment fragment = this.fragment;
        fragment.adapter.runAsync(new com.mbridge.msdk.config.component.vc.a_2(fragment));
    }

    @Override
    public void onDeselectAllClick() {
        fragment.adapter.clearSelection();
        // A full refresh redraws every visible row after the selection is cleared.
        fragment.adapter.notifyDataSetChanged();
    }
}
