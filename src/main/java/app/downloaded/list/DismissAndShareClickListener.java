/*
 * Closes the bottom sheet, then asks the hosting DownloadedListFragment to choose a download
 * location for the given ids.
 */
package app.downloaded.list;

import android.view.View;

public final class DismissAndShareClickListener implements View.OnClickListener {
    public final DownloadedListFragment.BottomBarMoreInAlbumFragment fragment;
    public final long[] ids;

    public DismissAndShareClickListener(DownloadedListFragment.BottomBarMoreInAlbumFragment fragment, long[] ids) {
        this.fragment = fragment;
        this.ids = ids;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the sheet closes even when the host check below fails.
        fragment.dismissAllowingStateLoss();
        if (!(fragment.getParentFragment() instanceof DownloadedListFragment)) {
            return;
        }

        DownloadedListFragment parentFragment = (DownloadedListFragment) fragment.getParentFragment();
        parentFragment.chooseDownloadLocationForTasks(this.ids);
    }
}
