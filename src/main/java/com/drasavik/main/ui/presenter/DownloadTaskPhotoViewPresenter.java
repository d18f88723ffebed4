/*
 * Presenter for the photo screen of a downloaded task. Each action except removeTask first reads
 * the view into a local and returns if it is null. Otherwise it submits a task-specific Runnable
 * to ExecutorHolder.executor, built from this presenter or the view and the task id. removeTask
 * instead runs a DeleteTasksRunnable on the executor of the download controller fetched in
 * onViewAttached. deleteTasks runs a SyncToSystemAlbumTask over the given ids, and its results
 * come back through listener, which enqueues the unique sync worker and then reports the counts to
 * the view.
 */
package com.drasavik.main.ui.presenter;

import app.mvp.BasePresenter;

import app.verification.SyncToSystemAlbumTask;

import com.drasavik.main.service.SyncToSystemAlbumWorker;

import app.ui.tasks.PhotoPreviewRefreshTask;
import app.ui.tasks.PhotoDownloadRefreshTask;
import app.ui.tasks.DownloadCompleteNotifyTask;
import app.ui.tasks.PhotoDownloadLoadTask;
import app.ui.tasks.LoadDownloadedThumbnailTask;
import app.ui.tasks.LoadDownloadTaskDataTask;
import app.ui.tasks.PhotoViewLoadRunnable;
import app.ui.tasks.PhotoViewCompleteListener;
import app.ui.tasks.RenameTaskRunnable;
import app.ui.tasks.ContextTaskRunnable;
import app.ui.tasks.PhotoViewRefreshTask;

import common.AsyncExecutor;
import common.ExecutorHolder;

import app.download2.DeleteTasksRunnable;
import app.download2.DownloadedTaskController;

import org.greenrobot.eventbus.EventBus;

import obtarex.PresenterView;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import contract.PhotoViewPresenterBase;
import contract.DownloadTaskPhotoView;

public class DownloadTaskPhotoViewPresenter extends BasePresenter<DownloadTaskPhotoView> implements PhotoViewPresenterBase {

    /**
     * Receives sync-to-system-album callbacks, which can arrive after the view is gone. Each method
     * re-reads the current view and drops the event when it is null.
     */
    public final SyncToSystemAlbumTask.Callback listener = new SyncToSystemAlbumTask.Callback() {

        @Override
        public void onProgress(int totalCount) {
            DownloadTaskPhotoView view = DownloadTaskPhotoViewPresenter.this.view;
            if (view == null) {
                return;
            }
            // totalCount is passed through unchanged. The dialog call happens on every progress
            // callback, so the view must tolerate repeated calls.
            view.showSyncProgressDialog(totalCount);
        }

        @Override
        public void onComplete(int succeedCount, int failedCount, int totalCount) {
            DownloadTaskPhotoView view = DownloadTaskPhotoViewPresenter.this.view;
            if (view == null) {
                return;
            }
            // After a sync finishes, a SyncToSystemAlbumWorker request is enqueued using
            // the view's context. This happens before the view hears about the result.
            OneTimeWorkRequest syncWork = new OneTimeWorkRequest.Builder(SyncToSystemAlbumWorker.class).build();
            // enqueueUniqueWork with REPLACE, keyed on the worker's class name, leaves at most one
            // such request under that name: a pending or running one is replaced by this new
            // request. Back-to-back completions therefore collapse to the latest.
            WorkManager workManager = WorkManager.getInstance(view.getContext());
            ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
            workManager.enqueueUniqueWork(SyncToSystemAlbumWorker.class.getName(), policy, syncWork);
            // The three counts reach the view in the same order the task reported them.
            view.updateSyncProgress(succeedCount, failedCount, totalCount);
        }

        // Speed and size updates are not forwarded; only progress counts and the final result
        // reach the view.
        @Override
        public void onUpdate(float totalSpeed, float curSizeFrac, float curSize, int percent) {
        }
    };

    /**
     * Assigned in onViewAttached and null before that. removeTask dereferences it directly, so
     * removeTask may only be called after a view has attached.
     */
    public DownloadedTaskController downloadManager;

    @Override
    public void onViewAttached(DownloadTaskPhotoView view) {
        this.downloadManager = DownloadedTaskController.getInstance(view.getContext());
    }

    @Override
    public void onPresenterDetached() {
        // The isRegistered guard makes detaching a no-op for EventBus when this presenter is not
        // subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // contract.PhotoViewPresenterBase:
    @Override
    public void openTask(long taskId) {
        // The field is copied once so the null check and every later use see the same reference,
        // even if the field changes between them.
        DownloadTaskPhotoView view = this.view;
        if (view == null) {
            return;
        }
        // The null check only holds at submit time. By the time the pool runs the task, the view
        // may already be gone.
        ExecutorHolder.executor.execute(new PhotoPreviewRefreshTask(this, taskId));
    }

    @Override
    public void playTask(long taskId) {
        DownloadTaskPhotoView view = this.view;
        if (view == null) {
            return;
        }
        ExecutorHolder.executor.execute(new DownloadCompleteNotifyTask(this, taskId, 0));
    }

    @Override
    public void pauseTask(long taskId) {
        DownloadTaskPhotoView view = this.view;
        if (view == null) {
            return;
        }
        ExecutorHolder.executor.execute(new LoadDownloadTaskDataTask(this, taskId));
    }

    @Override
    public void resumeTask(long taskId) {
        DownloadTaskPhotoView view = this.view;
        if (view == null) {
            return;
        }
        ExecutorHolder.executor.execute(new PhotoViewLoadRunnable(this, taskId));
    }

    @Override
    public void copyTask(long taskId) {
        DownloadTaskPhotoView view = this.view;
        if (view == null) {
            return;
        }
        ExecutorHolder.executor.execute(new PhotoDownloadLoadTask(this, taskId));
    }

    @Override
    public void renameTask(long taskId, String newName) {
        DownloadTaskPhotoView view = this.view;
        if (view == null) {
            return;
        }
        // The view captured at submit time is passed along with the new name, so the runnable
        // keeps that reference even if the presenter's field is cleared later.
        ExecutorHolder.executor.execute(new RenameTaskRunnable(this, view, taskId, newName));
    }

    @Override
    public void deleteTask(long taskId) {
        DownloadTaskPhotoView view = this.view;
        if (view == null) {
            return;
        }
        ExecutorHolder.executor.execute(new PhotoDownloadRefreshTask(this, taskId));
    }

    @Override
    public void removeTask(long taskId) {
        // This path has no view check. It needs only downloadManager, and it runs on the
        // controller's own executor rather than ExecutorHolder.
        DownloadedTaskController downloadManager = this.downloadManager;
        // The single id is wrapped in a one-element array because DeleteTasksRunnable takes a
        // batch of ids.
        long[] taskIds = { taskId };
        PhotoViewCompleteListener completeListener = new PhotoViewCompleteListener(this);
        downloadManager.executor.execute(new DeleteTasksRunnable(downloadManager, taskIds, completeListener));
    }

    @Override
    public void deleteTasks(long[] taskIds) {
        DownloadTaskPhotoView view = this.view;
        if (view == null) {
            return;
        }
        // The context is captured now. The task is not stored, so it cannot be cancelled from
        // here; late callbacks are dropped by the view checks in listener.
        SyncToSystemAlbumTask syncTask = new SyncToSystemAlbumTask(view.getContext(), taskIds);
        syncTask.callback = listener;
        AsyncExecutor.execute(syncTask);
    }

    @Override
    public void moveTask(long taskId) {
        DownloadTaskPhotoView view = this.view;
        if (view == null) {
            return;
        }
        ExecutorHolder.executor.execute(new PhotoViewRefreshTask(this, taskId));
    }

    @Override
    public void shareTask(long taskId) {
        DownloadTaskPhotoView view = this.view;
        if (view == null) {
            return;
        }
        // Unlike the other pool submissions, this runnable receives only the view and the id, not
        // the presenter.
        ExecutorHolder.executor.execute(new ContextTaskRunnable(view, taskId));
    }

    @Override
    public void previewTask(long taskId) {
        DownloadTaskPhotoView view = this.view;
        if (view == null) {
            return;
        }
        // The preview runnable receives both this presenter and the view captured at submit time.
        ExecutorHolder.executor.execute(new LoadDownloadedThumbnailTask(this, taskId, view));
    }
}
