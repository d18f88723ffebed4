/*
 * Presenter for the video preview screen of a downloaded task. Each action reads the view into a
 * local, returns when it is null, and otherwise submits a Runnable built from this presenter and
 * the task id, plus the view for rename and preview, to ExecutorHolder.executor. removeTask
 * differs: it runs a DeleteTasksRunnable on the executor of the download controller fetched in
 * onViewAttached. deleteTasks starts a SyncToSystemAlbumTask whose listener enqueues the unique
 * sync worker and then shows the result counts.
 */
package com.drasavik.main.ui.presenter;

import app.mvp.BasePresenter;

import app.verification.SyncToSystemAlbumTask;

import com.drasavik.main.service.SyncToSystemAlbumWorker;

import app.ui.tasks.VideoPreviewRefreshTask;
import app.ui.tasks.VideoSeekTask;
import app.ui.tasks.MultiCallback;
import app.ui.tasks.LoadVideoPreviewTask;
import app.ui.tasks.LoadDownloadedFileTask;
import app.ui.tasks.VideoPreviewLoadRunnable;
import app.ui.tasks.VideoPreviewInfoRunnable;
import app.ui.tasks.VideoPreviewNotifyRunnable;
import app.ui.tasks.DownloadDataLoadRunnable;
import app.ui.tasks.VideoPreviewLoadRunnable2;

import common.AsyncExecutor;
import common.ExecutorHolder;

import app.download2.DeleteTasksRunnable;
import app.download2.DownloadedTaskController;

import obtarex.PresenterView;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import contract.VideoPreviewPresenterBase;
import contract.DownloadTaskVideoPreviewView;

public class DownloadTaskVideoPreviewPresenter extends BasePresenter<DownloadTaskVideoPreviewView> implements VideoPreviewPresenterBase {

    /**
     * Sync-to-system-album callback. Events that arrive after the view is gone are dropped.
     */
    public final SyncToSystemAlbumTask.Callback listener = new SyncToSystemAlbumTask.Callback() {

        @Override
        public void onProgress(int totalCount) {
            DownloadTaskVideoPreviewView view = DownloadTaskVideoPreviewPresenter.this.view;
            if (view == null) {
                return;
            }
            view.showSyncProgressDialog(totalCount);
        }

        @Override
        public void onComplete(int succeedCount, int failedCount, int totalCount) {
            DownloadTaskVideoPreviewView view = DownloadTaskVideoPreviewPresenter.this.view;
            if (view == null) {
                return;
            }
            // A finished sync enqueues SyncToSystemAlbumWorker before the view is
            // notified.
            OneTimeWorkRequest syncWork = new OneTimeWorkRequest.Builder(SyncToSystemAlbumWorker.class).build();
            // Under REPLACE, a pending or running request with this unique name is replaced by the
            // new one, so repeated completions leave a single latest request.
            WorkManager workManager = WorkManager.getInstance(view.getContext());
            ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
            workManager.enqueueUniqueWork(SyncToSystemAlbumWorker.class.getName(), policy, syncWork);
            // The counts arrive at the view in the order the task reported them.
            view.showSyncToAlbumResult(succeedCount, failedCount, totalCount);
        }

        // Speed and size progress is not passed to the view.
        @Override
        public void onUpdate(float totalSpeed, float curSizeFrac, float curSize, int percent) {
        }
    };

    /**
     * Set on attach. removeTask reads it after its view check, so that check also ensures the
     * controller was set by an earlier attach.
     */
    public DownloadedTaskController downloadManager;

    /**
     * This presenter does not track or cancel syncs, so the view check in listener is what
     * stops late callbacks.
     */
    @Override
    public void onViewAttached(DownloadTaskVideoPreviewView view) {
        // The controller is looked up from the view's context on every attach.
        this.downloadManager = DownloadedTaskController.getInstance(((DownloadTaskVideoPreviewView) view).getContext());
    }

    // contract.VideoPreviewPresenterBase:
    @Override
    public void openTask(long taskId) {
        DownloadTaskVideoPreviewView view = this.view;
        if (view == null) {
            return;
        }
        ExecutorHolder.executor.execute(new VideoPreviewRefreshTask(this, taskId));
    }

    @Override
    public void playTask(long taskId) {
        DownloadTaskVideoPreviewView view = this.view;
        if (view == null) {
            return;
        }
        ExecutorHolder.executor.execute(new VideoPreviewInfoRunnable(this, taskId));
    }

    @Override
    public void pauseTask(long taskId) {
        DownloadTaskVideoPreviewView view = this.view;
        if (view == null) {
            return;
        }
        ExecutorHolder.executor.execute(new VideoPreviewLoadRunnable(this, taskId));
    }

    @Override
    public void resumeTask(long taskId) {
        DownloadTaskVideoPreviewView view = this.view;
        if (view == null) {
            return;
        }
        ExecutorHolder.executor.execute(new VideoSeekTask(this, taskId, 0));
    }

    @Override
    public void copyTask(long taskId) {
        DownloadTaskVideoPreviewView view = this.view;
        if (view == null) {
            return;
        }
        ExecutorHolder.executor.execute(new DownloadDataLoadRunnable(this, taskId));
    }

    @Override
    public void renameTask(long taskId, String newName) {
        DownloadTaskVideoPreviewView view = this.view;
        if (view == null) {
            return;
        }
        // The new name travels with the view captured now, so the runnable keeps that view
        // reference even if the field is cleared.
        ExecutorHolder.executor.execute(new LoadVideoPreviewTask(this, view, taskId, newName));
    }

    @Override
    public void deleteTask(long taskId) {
        DownloadTaskVideoPreviewView view = this.view;
        if (view == null) {
            return;
        }
        ExecutorHolder.executor.execute(new VideoPreviewNotifyRunnable(this, taskId));
    }

    @Override
    public void removeTask(long taskId) {
        // Returns early with no view. Otherwise the single id is wrapped in an array for the batch
        // delete, and completion goes to a MultiCallback bound to this presenter.
        DownloadTaskVideoPreviewView view = this.view;
        if (view == null) {
            return;
        }
        DownloadedTaskController downloadManager = this.downloadManager;
        long[] taskIds = { taskId };
        MultiCallback completeListener = new MultiCallback(this);
        downloadManager.executor.execute(new DeleteTasksRunnable(downloadManager, taskIds, completeListener));
    }

    @Override
    public void deleteTasks(long[] taskIds) {
        DownloadTaskVideoPreviewView view = this.view;
        if (view == null) {
            return;
        }
        // The task is not stored, so nothing here can cancel it. Late results are filtered only by
        // listener's view checks.
        SyncToSystemAlbumTask syncTask = new SyncToSystemAlbumTask(view.getContext(), taskIds);
        syncTask.callback = listener;
        AsyncExecutor.execute(syncTask);
    }

    @Override
    public void moveTask(long taskId) {
        DownloadTaskVideoPreviewView view = this.view;
        if (view == null) {
            return;
        }
        ExecutorHolder.executor.execute(new VideoPreviewLoadRunnable2(this, taskId));
    }

    @Override
    public void previewTask(long taskId) {
        DownloadTaskVideoPreviewView view = this.view;
        if (view == null) {
            return;
        }
        // Preview gets both the presenter and the view captured at submit time.
        ExecutorHolder.executor.execute(new LoadDownloadedFileTask(this, taskId, view));
    }
}
