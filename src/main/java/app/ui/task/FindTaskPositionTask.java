/*
 * Finds where a task id sits in the adapter and, if found, posts a ShowTaskTask with that adapter
 * position. It first copies every cursor row into a list as task data. It then scans the list for
 * the first row whose id equals taskId. The data index is converted with dataToAdapterPosition,
 * because adapter positions can differ from cursor rows.
 */
package app.ui.task;

import app.album.DownloadListAdapter;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;
import common.AppContextHolder;
import app.cursor.DownloadCursor;

import java.util.ArrayList;

public final class FindTaskPositionTask implements Runnable {
    public final DownloadListAdapter adapter;
    public final long taskId;

    public FindTaskPositionTask(DownloadedListPresenter presenter, DownloadListAdapter adapter, long taskId) {
        this.presenter = presenter;
        this.adapter = adapter;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        if (this.adapter == null) {
            return;
        }

        ArrayList list = new ArrayList();

        DownloadCursor cursorAdapter = this.adapter.cursor;
        // With a null or empty cursor the list stays empty, so dataPosition remains -1 and nothing
        // is posted.
        if (cursorAdapter != null && cursorAdapter.moveToFirst()) {
            do {
                Object row = this.adapter.cursor.toTaskData();
                list.add(row);
            }
            while (cursorAdapter.moveToNext());
        }

        int dataPosition = -1;

        for (int i = 0; i < list.size(); i++) {
            DownloadedTaskData taskData = (DownloadedTaskData) list.get(i);

            if (taskData.id == this.taskId) {
                dataPosition = i;
                break;
            }
        }

        if (dataPosition >= 0) {
            // If the third cursor row matches, dataPosition is 2; only a non-negative converted
            // position is posted.
            int adapterPos = this.adapter.dataToAdapterPosition(dataPosition);
            if (adapterPos >= 0) {
                AppContextHolder.post(new ShowTaskTask(this.presenter, adapterPos, this.taskId));
            }
        }
    }

    public final DownloadedListPresenter presenter;
}
