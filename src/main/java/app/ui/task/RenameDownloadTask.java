/*
 * Renames a downloaded task's file on disk and, on success, stores the new name and path. The new
 * file name is newName plus a dot plus the extension, and it stays in the file's current
 * directory. A missing task, a null path, an existing target or a failed rename posts xa_2 with
 * code 3. Success posts MixedUiTask with code 5.
 */
package app.ui.task;

import app.mraid.MixedUiTask;
import com.applovin.impl.xa_2;
import com.mbridge.msdk.advanced.manager.e_2;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;
import common.AppContextHolder;
import app.download2.DownloadedTaskController;
import strings.StringBuilders;
import app.util.FileUtils;
import app.download.view.DownloadedTasksView;

import java.io.File;

public final class RenameDownloadTask implements Runnable {
    public final DownloadedTasksView view;
    public final long taskId;
    public final String newName;

    public RenameDownloadTask(DownloadedListPresenter presenter, DownloadedTasksView view, long taskId, String newName) {
        this.presenter = presenter;
        this.view = view;
        this.taskId = taskId;
        this.newName = newName;
    }

    @Override
    public void run() {
        DownloadedTaskController downloadedTaskRepository = DownloadedTaskController.getInstance(this.view.getContext());
        DownloadedTaskData task = downloadedTaskRepository.database.getTask(taskId);
        // Without a stored path there is no file to rename, so the failure result is posted
        // straight away.
        if (task == null || task.filePath == null) {
            AppContextHolder.post(new xa_2(this.presenter, 3));
            return;
        }
        File file = new File(task.filePath);

        StringBuilder nameBuilder = StringBuilders.concat(newName, ".");
        // Prefer the extension of the current path, fall back to the stored one
        String extension;
        if (task.filePath == null || (extension = FileUtils.getExtension(task.filePath)) == null) {
            extension = FileUtils.getExtension(task.fileName);
        }
        String fileName = nameBuilder.append(extension).toString();
        // The target path is built from the old file's parent directory, File.separator and the
        // new file name.
        File targetFile = new File(e_2.d(new StringBuilder().append(file.getParentFile()), File.separator, fileName));

        // The existence check keeps an existing file from being replaced by the rename.
        if (!targetFile.getAbsoluteFile().exists() && file.renameTo(targetFile)) {
            // The database is updated only after renameTo succeeds, so a failed rename leaves the
            // stored name and path unchanged.
            downloadedTaskRepository.updateName(taskId, fileName);
            downloadedTaskRepository.updateLocalPath(taskId, targetFile.getAbsolutePath());

            AppContextHolder.post(new MixedUiTask(this.presenter, 5));
        } else {
            AppContextHolder.post(new xa_2(this.presenter, 3));
        }

    }

    public final DownloadedListPresenter presenter;
}
