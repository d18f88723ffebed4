/*
 * Implements each item callback of DownloadListAdapter as a no-op. VaultTaskListFragment installs
 * it, so taps, long presses and more buttons in its selection list do nothing.
 */
package app.downloaded.list;

import com.drasavik.main.business.download.model.DownloadedTaskData;

import app.album.DownloadListAdapter;
import app.cursor.DownloadCursor;

public final class EmptySelectListener implements DownloadListAdapter.OnItemActionListener {


    @Override
    public void onItemClick(DownloadedTaskData dr) {
    }

    @Override
    public void onItemLongClick(int i) {

    }

    @Override
    public void onMoreClick(DownloadCursor dr) {
    }

}
