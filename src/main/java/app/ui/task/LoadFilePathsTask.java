/*
 * Turns a list of task ids into file URIs and posts them to the presenter through a
 * MultiTaskRunnable with code 4. Each id is looked up in the presenter's repository. The task's
 * filePath is wrapped in a File and converted with AndroidUtil.getFileUri. Ids with no stored task
 * are left out, so the URI list can be shorter than the id list.
 */
package app.ui.task;

import android.net.Uri;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;
import common.AppContextHolder;
import app.download2.DownloadedTaskController;
import app.ui.tasks.MultiTaskRunnable;
import app.util.AndroidUtil;
import app.download.view.DownloadedTasksView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class LoadFilePathsTask implements Runnable {
    public final ArrayList ids;
    public final DownloadedTasksView view;

    public LoadFilePathsTask(DownloadedListPresenter presenter, ArrayList taskIds, DownloadedTasksView view) {
        this.presenter = presenter;
        this.ids = taskIds;
        this.view = view;
    }

    @Override
    public void run() {
        ArrayList uriList = new ArrayList();

        Iterator it = this.ids.iterator();
        while (it.hasNext()) {
            // The list must hold Long values; the cast unboxes each one.
            long taskId = ((Long) it.next()).longValue();

            // The repository is created lazily from the presenter view's context and stored on the
            // presenter. After the first pass the check is always false.
            if (this.presenter.repository == null) {
                this.presenter.repository = DownloadedTaskController.getInstance(
                        ((DownloadedTasksView) this.presenter.view).getContext());
            }

            DownloadedTaskData task = this.presenter.repository.database.getTask(taskId);
            if (task != null) {
                File videoFile = new File(task.filePath);
                Uri fileUri = AndroidUtil.getFileUri(this.view.getContext(), videoFile);
                uriList.add(fileUri);
            }
        }

        // This is posted even when no task was found, in which case the list is empty.
        AppContextHolder.post(new MultiTaskRunnable(4, this.presenter, uriList));
    }

    public final DownloadedListPresenter presenter;
}
