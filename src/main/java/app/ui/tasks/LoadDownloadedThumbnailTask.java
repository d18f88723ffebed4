/*
 * Looks up a downloaded task by id, turns its file path into a Uri through the view's context, and
 * posts the list with the view in an x_2 runnable of kind 2.
 */
package app.ui.tasks;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskPhotoViewPresenter;

import java.io.File;
import java.util.ArrayList;

import common.AppContextHolder;
import contract.DownloadTaskPhotoView;
import app.util.AndroidUtil;

public final class LoadDownloadedThumbnailTask implements Runnable {

    public final DownloadTaskPhotoViewPresenter presenter;
    public final long taskId;
    public final DownloadTaskPhotoView view;

    public LoadDownloadedThumbnailTask(DownloadTaskPhotoViewPresenter presenter, long taskId, DownloadTaskPhotoView view) {
        this.presenter = presenter;
        this.taskId = taskId;
        this.view = view;
    }

    @Override
    public final void run() {
        // The list starts empty, so a missing record still posts a list, just with no entries; a
        // found record adds exactly one Uri.
        ArrayList list = new ArrayList();
        DownloadedTaskData download = presenter.downloadManager.database.getTask(taskId);
        if (download != null) {
            File file = new File(download.filePath);
            // AndroidUtil.getFileUri builds the Uri from the record's filePath and the view's
            // Context.
            list.add(AndroidUtil.getFileUri(view.getContext(), file));
        }
        AppContextHolder.post(new com.applovin.impl.adview.x_2(2, list, view));
    }
}
