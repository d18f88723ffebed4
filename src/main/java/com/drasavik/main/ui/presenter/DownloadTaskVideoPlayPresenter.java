/*
 * Presenter for the video playback screen of a downloaded task. onViewAttached fetches the
 * download controller and builds a fresh PlaybackQueue. playVideo, shareTask and playWebUrl submit
 * work to ExecutorHolder.singleExecutor, renameTask uses ExecutorHolder.executor, and removeTask
 * uses the controller's executor. Background progress comes back through two listener fields:
 * playListener serves the CopyTask started by mergeTasks, and loadListener serves the
 * SyncToSystemAlbumTask started by deleteTasks. That sync task is also kept in loadTask so
 * detaching can cancel it. Every callback that forwards to the view first drops the event when no
 * view is attached.
 */
package com.drasavik.main.ui.presenter;

import android.content.Context;

import tasks.TaskProgressListener;
import app.verification.SyncToSystemAlbumTask;
import tasks.CopyTask;

import com.ironsource.sdk.controller.p0_2;
import com.drasavik.main.service.SyncToSystemAlbumWorker;

import app.ui.tasks.OpenDownloadedUrlTask;
import app.ui.tasks.RemoveDownloadRecordTask;
import app.ui.tasks.PlayVideoTask;
import app.ui.tasks.DownloadCompleteListener;
import app.ui.tasks.VideoPlayListener;

import common.AsyncExecutor;
import common.ExecutorHolder;

import app.download2.DeleteTasksRunnable;
import app.download2.DownloadedTaskController;

import model.PlayRequest;

import java.io.File;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import player.PlaybackQueue;

import contract.VideoPlayPresenterBase;
import contract.DownloadTaskVideoPlayView;

import app.ads.loader.DownloadDirProvider;

import app.mvp.BasePresenter;

import obtarex.PresenterView;

import app.settings2.AppPrefs;

public class DownloadTaskVideoPlayPresenter extends BasePresenter<DownloadTaskVideoPlayView> implements VideoPlayPresenterBase {

    /**
     * Forwards CopyTask progress to the view under different names: onProgress calls
     * onTransferComplete, onStats calls onTransferProgress, and onRemoved calls onTransferStart.
     * Keep this mapping in mind when changing either side.
     */
    public final TaskProgressListener playListener = new TaskProgressListener() {

        @Override
        public void onProgress(int taskCount, int curTaskCount, int progress, long remainingTime) {
            DownloadTaskVideoPlayView view = DownloadTaskVideoPlayPresenter.this.view;
            if (view == null) {
                return;
            }
            view.onTransferComplete(taskCount, curTaskCount, progress, remainingTime);
        }

        @Override
        public void onStats(long videoTaskId, long audioTaskId, long taskId, long status) {
            DownloadTaskVideoPlayView view = DownloadTaskVideoPlayPresenter.this.view;
            if (view == null) {
                return;
            }
            view.onTransferProgress(videoTaskId, audioTaskId, taskId, status);
        }

        @Override
        public void onRemoved(long taskId) {
            DownloadTaskVideoPlayView view = DownloadTaskVideoPlayPresenter.this.view;
            if (view == null) {
                return;
            }
            view.onTransferStart(taskId);
        }
    };

    /**
     * Receives results of the sync started by deleteTasks and drops them once no view is attached.
     */
    public final SyncToSystemAlbumTask.Callback loadListener = new SyncToSystemAlbumTask.Callback() {

        @Override
        public void onProgress(int progress) {
            DownloadTaskVideoPlayView view = DownloadTaskVideoPlayPresenter.this.view;
            if (view == null) {
                return;
            }
            view.showSyncProgressDialog(progress);
        }

        @Override
        public void onComplete(int successCount, int totalCount, int volume) {
            DownloadTaskVideoPlayView view = DownloadTaskVideoPlayPresenter.this.view;
            if (view == null) {
                return;
            }
            // REPLACE under the worker's class name keeps only the newest request: a still-pending
            // or running one is replaced by this request.
            OneTimeWorkRequest syncWork = new OneTimeWorkRequest.Builder(SyncToSystemAlbumWorker.class).build();
            WorkManager workManager = WorkManager.getInstance(view.getContext());
            ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
            workManager.enqueueUniqueWork(SyncToSystemAlbumWorker.class.getName(), policy, syncWork);
            // The worker is enqueued before the view hears the result, and the three values are
            // passed in callback order.
            view.onSyncFinished(successCount, totalCount, volume);
        }

        // Transfer speed and size updates are ignored here.
        @Override
        public void onUpdate(float totalSpeed, float curSizeFrac, float curSize, int percent) {
        }
    };

    public DownloadedTaskController downloadManager;

    /**
     * Rebuilt on every attach around a VideoPlayListener bound to this presenter, so a reattach
     * replaces any earlier queue.
     */
    public PlaybackQueue playbackQueue;

    /**
     * Holds only the sync most recently started by deleteTasks, and onPresenterDetached cancels
     * only that one. It stays null until deleteTasks first runs.
     */
    public SyncToSystemAlbumTask loadTask;

    @Override
    public void onViewAttached(DownloadTaskVideoPlayView view) {
        this.downloadManager = DownloadedTaskController.getInstance(view.getContext());
        this.playbackQueue = new PlaybackQueue(new VideoPlayListener(this));
    }

    @Override
    public void onPresenterDetached() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    // contract.VideoPlayPresenterBase:
    @Override
    public void playVideo(PlayRequest request) {
        if (this.view == null) {
            return;
        }
        PlaybackQueue playbackQueue = this.playbackQueue;
        // The queue is read into a local at call time, so the submitted work uses this queue even
        // if a reattach swaps the field.
        ExecutorHolder.singleExecutor.execute(new p0_2(2, playbackQueue, request));
    }

    @Override
    public void renameTask(long taskId, String newName) {
        DownloadTaskVideoPlayView view = this.view;
        if (view == null) {
            return;
        }
        ExecutorHolder.executor.execute(new PlayVideoTask(this, view, taskId, newName));
    }

    @Override
    public void removeTask(long taskId) {
        // There is no view check here. The only requirement is that onViewAttached has set
        // downloadManager.
        DownloadedTaskController downloadManager = this.downloadManager;
        long[] taskIds = { taskId };
        DownloadCompleteListener completeListener = new DownloadCompleteListener(this);
        downloadManager.executor.execute(new DeleteTasksRunnable(downloadManager, taskIds, completeListener));
    }

    @Override
    public void deleteTasks(long[] taskIds) {
        DownloadTaskVideoPlayView view = this.view;
        if (view == null) {
            return;
        }
        // The task is stored before it starts so that a detach arriving at any later point can
        // cancel it.
        loadTask = new SyncToSystemAlbumTask(view.getContext(), taskIds);
        loadTask.callback = loadListener;
        AsyncExecutor.execute(loadTask);
    }

    @Override
    public void shareTask(long taskId) {
        DownloadTaskVideoPlayView view = this.view;
        if (view == null) {
            return;
        }
        ExecutorHolder.singleExecutor.execute(new RemoveDownloadRecordTask(view, taskId));
    }

    @Override
    public void mergeTasks(long[] taskIds, int videoDownloadType, int audioDownloadType) {
        DownloadTaskVideoPlayView view = this.view;
        if (view == null) {
            return;
        }
        // Both directories are resolved from the caller's type codes. If either comes back null,
        // the method returns without starting work or telling the view.
        File videoDir = DownloadDirProvider.getDirectory(videoDownloadType, view.getContext());
        File audioDir = DownloadDirProvider.getDirectory(audioDownloadType, view.getContext());
        if (videoDir == null || audioDir == null) {
            return;
        }
        // The merge gets the id batch and both directories, and reports through playListener.
        CopyTask mergeTask = new CopyTask(view.getContext(), taskIds, videoDir, audioDir);
        mergeTask.listener = playListener;
        AsyncExecutor.execute(mergeTask);
    }

    @Override
    public void playWebUrl(long taskId) {
        DownloadTaskVideoPlayView view = this.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        // The remote flag is read on every call with a default of false, so the URL is opened only
        // when the flag is set to true.
        boolean configuration = remoteconfig.RemoteConfig.getInstance()
                .getBoolean("app", "UseWebUrlAsContentUrlEnabled", false);
        if (!configuration) {
            return;
        }
        ExecutorHolder.singleExecutor.execute(new OpenDownloadedUrlTask(context, taskId));
    }
}
