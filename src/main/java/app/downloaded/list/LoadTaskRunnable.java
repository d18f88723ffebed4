/*
 * Runnable that reads one downloaded task's data by id from the controller's database, on whatever
 * thread runs it. It then posts that data to the main thread inside a ParcelableTaskRunnable bound
 * to the list fragment.
 */
package app.downloaded.list;

import com.drasavik.main.business.download.model.DownloadedTaskData;

import app.browser.ParcelableTaskRunnable;
import common.AppContextHolder;
import app.download2.DownloadedTaskController;

final public class LoadTaskRunnable implements Runnable
{
    private final DownloadedListFragment fragment;
    private final DownloadedTaskController taskLoader;
    private final long taskId;

    public LoadTaskRunnable( DownloadedListFragment fragment, DownloadedTaskController taskLoader, long taskId )
    {
        this.fragment = fragment;
        this.taskLoader = taskLoader;
        this.taskId = taskId;
    }

    @Override
    public void run()
    {
        DownloadedTaskController loader = taskLoader;
        DownloadedTaskData taskData = loader.database.getDownloadedTaskData(taskId);
        // An id with no stored data ends the run, so nothing is posted to the main thread.
        if (taskData == null) {
            return;
        }
        AppContextHolder.runOnMainThread(new ParcelableTaskRunnable(fragment, taskData, 1));
    }
}
