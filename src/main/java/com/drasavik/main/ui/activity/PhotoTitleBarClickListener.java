/*
 * Routes a title bar button press to the viewer's presenter, or to a dialog, for the task of the
 * page on screen; the kind chosen when the listener was made picks the action. The task id is read
 * at each click, so one listener follows the user from page to page.
 */
package com.drasavik.main.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.dialog.DeleteDownloadTaskDialog;
import app.downloaded.list.DownloadedListFragment;
import app.listeners.DeleteConfirmResultListener;

import com.welvelix.common.ui.view.TitleBar;

import contract.PhotoViewPresenterBase;

/**
 * Title bar buttons of the photo viewer; each acts on the task of the page on screen. kind: 0 sync
 * to the system album, 1 share, 2 repost, 3 copy text, 4 delete, 5 open website, 6 rename.
 */
public final class PhotoTitleBarClickListener implements TitleBar.ButtonClickListener {
    public final DownloadTaskPhotoViewActivity activity;
    public final int kind;

    public PhotoTitleBarClickListener(DownloadTaskPhotoViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DownloadTaskPhotoViewActivity activity = this.activity;
        // With no adapter there are no pages and no current task, so the press does nothing.
        if (activity.adapter == null) {
            return;
        }
        long taskId = activity.getCurrentTaskId();
        PhotoViewPresenterBase presenter = activity.presenterHolder.getPresenter();
        switch (kind) {
            case 0:
                DownloadedListFragment.SyncToSystemAlbumConfirmDialogFragment.newInstance(new long[]{taskId})
                        .showInActivity(activity, "SyncToSystemAlbumTipDialogFragment");
                return;
            // Kinds 1 and 2 both call previewTask, and any kind outside 0 to 5 falls to openTask.
            case 1:
            case 2:
                presenter.previewTask(taskId);
                return;
            case 3:
                presenter.copyTask(taskId);
                return;
            case 4:
                DeleteDownloadTaskDialog.newInstance(activity).showSafely(activity, "DeleteDownloadingTaskDialogFragment");
                // The delete confirmation comes back under this key, bound to the activity's
                // lifecycle. Each press registers anew and replaces the earlier listener for the
                // key, carrying this press's task id.
                activity.getSupportFragmentManager().setFragmentResultListener("request_key_delete_download_task", activity,
                        new DeleteConfirmResultListener(activity, taskId));
                return;
            case 5:
                presenter.pauseTask(taskId);
                return;
            default:
                presenter.openTask(taskId);
        }
    }
}
