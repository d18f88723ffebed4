/*
 * Loads and edits the downloaded files shown in a DownloadedTasksView. startLoad runs a LoadTask
 * on the AsyncTask pool that picks a query from LoadOptions.id and returns a TaskSummary to the
 * view along with the caller's id. Most edits run as tasks on ExecutorHolder.primary; zip, copy
 * and sync jobs run through AsyncExecutor, are kept in fields for the cancel methods, and report
 * through the listener fields. onViewAttached must come first, because it sets repository,
 * albumDao, the debouncer and the EventBus subscription that onPresenterDetached undoes. Completed
 * downloads schedule a refresh through the debouncer, while license changes reload at once with
 * the last options.
 */
package com.drasavik.main.business.playlist.presenter;

import android.os.AsyncTask;
import android.os.Build;

import callbacks.StoragePermissionCallback;

import com.applovin.impl.eb_2;
import com.ironsource.sdk.controller.k0_2;
import com.drasavik.main.model.Album;
import com.drasavik.main.service.SyncToSystemAlbumWorker;

import common.AsyncExecutor;
import common.AppContextHolder;
import common.Debouncer;
import common.ExecutorHolder;
import common.Logger2;

import contract.DownloadedListPresenterContract;
import app.download.view.DownloadedTasksView;

import app.albumcursor.AlbumCursor;

import app.dao.DownloadedTaskDao;

import app.ads.loader.AlbumController;
import app.ads.loader.DownloadDirProvider;

import app.download2.DownloadTaskManager;
import app.download2.DownloadedTaskController;


import app.downloadtask.FileCategory;

import app.model.MediaCountSettings;
import app.model.TaskFilter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;

import app.ui.task.AddTasksToAlbumTask;
import app.ui.task.DeleteDownloadTask;
import app.ui.task.DownloadedListRefreshConsumer;
import app.ui.task.DownloadedTaskInfoTask;
import app.ui.task.DownloadedTaskShowTask;
import jobs.DownloadedTaskUpdateTask;
import app.ui.task.LoadAlbumFilesTask;
import app.ui.task.LoadFilePathsTask;
import app.ui.task.LoadTaskDataTask;
import app.ui.task.MoveTasksToAlbumTask;
import app.ui.task.PresenterListener;
import app.ui.task.PresenterTaskHolder;
import app.ui.task.RenameDownloadTask;
import app.ui.task.SetFavouriteTask;

import license.LicenseStatusEvent;

import app.mvp.BasePresenter;

import org.greenrobot.eventbus.ThreadMode;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.permission.PermissionRequester;

import obtarex.PresenterView;

import app.settings2.AppPrefs;

import app.summary.TaskSummary;

import app.verification.SyncToSystemAlbumTask;
import tasks.CopyTask;
import tasks.TaskProgressListener;
import tasks.ZipTask;

public class DownloadedListPresenter extends BasePresenter implements DownloadedListPresenterContract {
    public static final Logger2 LOG = Logger2.forClass(DownloadedListPresenter.class);
    public AlbumController albumDao;
    /**
     * Most recent load; onPresenterDetached cancels it only while it is running.
     */
    public LoadTask loadTask;
    public DownloadedTaskController repository;
    /**
     * Options of the last startLoad, reused by onLicenseStatusChangedEvent; null until the first
     * load.
     */
    public LoadOptions loadOptions;
    public Debouncer<Object> debouncer;
    /**
     * Set when a permission request is sent and cleared by the next setTaskFilter call, so two
     * calls in a row never both request.
     */
    public boolean permissionRequested = false;
    public SyncToSystemAlbumTask syncTask;
    public CopyTask copyTask;
    public ZipTask zipTask;
    /**
     * Forwards the progress of the ZipTask started by pauseUnfinishedTasks to the view, and drops
     * updates when the view or its context is gone.
     */
    public final ZipTask.ProgressListener albumProgressListener = new ZipTask.ProgressListener() {
        @Override
        public final void onStep(int step) {
            DownloadedTasksView downloadedTasksView = (DownloadedTasksView) DownloadedListPresenter.this.view;
            if (downloadedTasksView != null && downloadedTasksView.getContext() != null) {
                downloadedTasksView.showTaskStatusCode(step);
            }
        }

        @Override
        public final void onRange(int current, int total) {
            DownloadedTasksView downloadedTasksView = (DownloadedTasksView) DownloadedListPresenter.this.view;
            if (downloadedTasksView != null && downloadedTasksView.getContext() != null) {
                downloadedTasksView.updateRange(current, total);
            }
        }

        @Override
        public final void onCount(int count) {
            DownloadedTasksView downloadedTasksView = (DownloadedTasksView) DownloadedListPresenter.this.view;
            if (downloadedTasksView != null && downloadedTasksView.getContext() != null) {
                downloadedTasksView.showCount(count);
            }
        }
    };
    /**
     * Copy progress. onStats carries the copied and total byte counts, plus the current file's copied
     * and total bytes.
     */
    public final TaskProgressListener taskProgressListener = new TaskProgressListener() {
        // Every callback here returns silently once the view is null, so a copy that is still
        // running after detach does no UI work.
        @Override
        public final void onProgress(int current, int succeeded, int total, long taskId) {
            DownloadedTasksView downloadedTasksView = (DownloadedTasksView) DownloadedListPresenter.this.view;
            if (downloadedTasksView == null) {
                return;
            }
            downloadedTasksView.updateTaskProgress(current, succeeded, total, taskId);
        }

        @Override
        public final void onRemoved(long taskId) {
            DownloadedTasksView downloadedTasksView = (DownloadedTasksView) DownloadedListPresenter.this.view;
            if (downloadedTasksView == null) {
                return;
            }
            downloadedTasksView.removeDownloadedTask(taskId);
        }

        @Override
        public final void onStats(long copiedBytes, long totalBytes, long sourceFree, long targetFree) {
            DownloadedTasksView downloadedTasksView = (DownloadedTasksView) DownloadedListPresenter.this.view;
            if (downloadedTasksView == null) {
                return;
            }
            downloadedTasksView.showTaskStats(copiedBytes, totalBytes, sourceFree, targetFree);
        }
    };
    /**
     * Used by shareDownloadedTask. On completion it enqueues SyncToSystemAlbumWorker as unique
     * work named after the worker class with REPLACE, so a newer request replaces a pending one,
     * then passes the range to the view.
     */
    public final SyncToSystemAlbumTask.Callback taskListener = new SyncToSystemAlbumTask.Callback() {
        @Override
        public final void onComplete(int start, int end, int total) {
            DownloadedTasksView downloadedTasksView = (DownloadedTasksView) DownloadedListPresenter.this.view;
            if (downloadedTasksView == null) {
                return;
            }
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncToSystemAlbumWorker.class).build();
            WorkManager workManager = WorkManager.getInstance(downloadedTasksView.getContext());
            ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
            workManager.enqueueUniqueWork(SyncToSystemAlbumWorker.class.getName(), policy, request);
            downloadedTasksView.updateItemRange(start, end, total);
        }

        @Override
        public final void onProgress(int messageId) {
            DownloadedTasksView downloadedTasksView = (DownloadedTasksView) DownloadedListPresenter.this.view;
            if (downloadedTasksView == null) {
                return;
            }
            downloadedTasksView.showMessage(messageId);
        }

        @Override
        public final void onUpdate(float from, float to, float progress, int duration) {
            DownloadedTasksView downloadedTasksView = (DownloadedTasksView) DownloadedListPresenter.this.view;
            if (downloadedTasksView == null) {
                return;
            }
            downloadedTasksView.animateProgress(from, to, progress, duration);
        }
    };

    /**
     * Selects what LoadTask queries: id picks the list (-1 to -4 are built-in lists, positive ids
     * are albums), flag becomes the locked query value 1 or 0, and filter is read only for ids -1
     * and -4.
     */
    public static final class LoadOptions {
        public boolean flag;
        public long id;
        public TaskFilter filter;
    }

    /**
     * Static, so it holds no presenter reference of its own; its result returns through callback,
     * which startLoad sets.
     */
    public static final class LoadTask extends AsyncTask<Void, Void, TaskSummary> {
        public PresenterTaskHolder callback;
        public final LoadOptions options;
        public final DownloadedTaskController repository;
        public final AlbumController albumDao;

        public LoadTask(LoadOptions loadOptions, DownloadedTaskController downloadedTaskController, AlbumController albumController) {
            this.options = loadOptions;
            this.repository = downloadedTaskController;
            this.albumDao = albumController;
        }

        @Override
        public final TaskSummary doInBackground(Void[] params) {
            TaskSummary taskSource = new TaskSummary();
            LoadOptions loadOptions = this.options;
            long id = loadOptions.id;
            DownloadedTaskController downloadedTaskController = this.repository;
            // Negative ids select the built-in lists; positive ids are albums.
            if (id == -1L) {
                // -1 delegates to the controller's filter query with the options' filter and flag.
                taskSource.cursor = downloadedTaskController.queryTasksByFilter(loadOptions.filter, loadOptions.flag);
                AppPrefs.getSortType(AppContextHolder.context);
                return taskSource;
            }
            if (id == -2L) {
                // flag maps to the locked value: true gives 1, false gives 0.
                int flag = loadOptions.flag ? 1 : 0;
                DownloadedTaskDao.QueryParams queryParams = new DownloadedTaskDao.QueryParams();
                // -2 (Favorites) queries the favourite files in the user's chosen sort type.
                queryParams.favorite = 1;
                queryParams.locked = flag;
                queryParams.sortType = AppPrefs.getSortType(downloadedTaskController.context);
                taskSource.cursor = downloadedTaskController.database.query(queryParams);
                AppPrefs.getSortType(AppContextHolder.context);
                return taskSource;
            }
            if (id == -3L) {
                int flag = loadOptions.flag ? 1 : 0;
                DownloadedTaskDao.QueryParams queryParams = new DownloadedTaskDao.QueryParams();
                // -3 queries the played files across all categories with sort order 0, ignoring the
                // user's sort choice.
                queryParams.played = 1;
                queryParams.fileCategory = FileCategory.All;
                queryParams.locked = flag;
                queryParams.sortType = 0;
                taskSource.cursor = downloadedTaskController.database.query(queryParams);
                return taskSource;
            }
            if (id == -4L) {
                // -4 runs the same filtered query as -1.
                taskSource.cursor = downloadedTaskController.queryTasksByFilter(loadOptions.filter, loadOptions.flag);
                return taskSource;
            }
            if (id > 0L) {
                AlbumCursor albumCursor = this.albumDao.albumDb.queryAlbum(id);
                Album album;
                // The cursor is closed on both paths; if reading it throws, a failure in close is
                // attached as suppressed, so the first error is the one that is rethrown.
                try {
                    album = albumCursor.moveToFirst() ? albumCursor.toAlbum() : null;
                } catch (Throwable th) {
                    try {
                        albumCursor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                albumCursor.close();
                if (album != null) {
                    new MediaCountSettings().parseJson(album.displayModeGroup);
                }
            }
            // Album query: the items of this id, sorted by the order the controller stores for
            // that album through getSortOrder.
            long albumId = loadOptions.id;
            int flag = loadOptions.flag ? 1 : 0;
            DownloadedTaskDao.QueryParams queryParams = new DownloadedTaskDao.QueryParams();
            queryParams.id = albumId;
            queryParams.locked = flag;
            queryParams.sortType = downloadedTaskController.getSortOrder(albumId);
            taskSource.cursor = downloadedTaskController.database.query(queryParams);
            AppPrefs.getSortType(AppContextHolder.context);
            return taskSource;
        }

        @Override
        public final void onPostExecute(TaskSummary taskSource) {
            // Without a callback the result is dropped; otherwise it is shown only if the holder's
            // presenter still has a view, and the view receives the holder's id with the summary.
            PresenterTaskHolder presenterTaskHolder = this.callback;
            if (presenterTaskHolder != null) {
                BasePresenter basePresenter = presenterTaskHolder.presenter;
                long id = presenterTaskHolder.id;
                DownloadedTasksView downloadedTasksView = (DownloadedTasksView) basePresenter.view;
                if (downloadedTasksView != null) {
                    DownloadedListPresenter.LOG.debug("onDataLoaded");
                    downloadedTasksView.showTaskSource(taskSource, id);
                }
            }
        }
    }

    @Override
    public final void onViewAttached(PresenterView presenterView) {
        DownloadedTasksView downloadedTasksView = (DownloadedTasksView) presenterView;
        this.repository = DownloadedTaskController.getInstance(downloadedTasksView.getContext());
        this.albumDao = AlbumController.getInstance(downloadedTasksView.getContext());
        this.debouncer = new Debouncer<>(new DownloadedListRefreshConsumer(this));
        // The isRegistered check keeps a repeated attach from registering twice, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onPresenterDetached() {
        LoadTask task = this.loadTask;
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            this.loadTask.cancel(true);
        }
        // Throws if onViewAttached never ran, because the debouncer is created there.
        this.debouncer.cancel();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void retryFailedTask(long taskId) {
        DownloadedTasksView downloadedTasksView = (DownloadedTasksView) this.view;
        if (downloadedTasksView != null && downloadedTasksView.getContext() != null) {
            // Starts a new Thread for each call instead of using the shared executor; nothing runs
            // without a view and its context.
            new Thread(new DownloadedTaskInfoTask(this, taskId)).start();
        }
    }

    @Override
    public final void cancelWaitTask(long taskId) {
        DownloadedTasksView downloadedTasksView = (DownloadedTasksView) this.view;
        if (downloadedTasksView != null && downloadedTasksView.getContext() != null) {
            new Thread(new LoadTaskDataTask(this, taskId)).start();
        }
    }

    /**
     * Despite its name, this loads list id with the given flag and no filter, and callbackId comes
     * back to the view with the result.
     */
    @Override
    public final void setTaskProgress(long id, long callbackId, boolean flag) {
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.flag = flag;
        loadOptions.id = id;
        startLoad(loadOptions, callbackId);
    }

    /**
     * Each call replaces loadTask and loadOptions without cancelling the earlier load, whose
     * result still reaches the view through its own callback.
     */
    public final void startLoad(LoadOptions loadOptions, long callbackId) {
        if ((DownloadedTasksView) this.view == null) {
            return;
        }
        this.loadOptions = loadOptions;
        this.loadTask = new LoadTask(loadOptions, this.repository, this.albumDao);
        // The thread pool executor lets loads run in parallel instead of on the default serial
        // AsyncTask executor.
        this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        // The callback is assigned after execution starts. This still works when startLoad runs on
        // the main thread, because onPostExecute is posted to that thread and cannot run before
        // this method returns.
        this.loadTask.callback = new PresenterTaskHolder(this, callbackId);
    }

    @Override
    public final void moveTasksToAlbum(long[] taskIds, long fromAlbumId, long toAlbumId) {
        if ((DownloadedTasksView) this.view == null) {
            return;
        }
        ExecutorHolder.primary.execute(new MoveTasksToAlbumTask(this, fromAlbumId, taskIds, toAlbumId));
    }

    @Override
    public final void pauseUnfinishedTasks(long[] taskIds) {
        DownloadedTasksView downloadedTasksView = (DownloadedTasksView) this.view;
        if (downloadedTasksView != null && downloadedTasksView.getContext() != null) {
            // The same zip task type as album deletion, here built from task ids; cancelZipTask
            // can stop only the latest one stored here.
            ZipTask task = new ZipTask(downloadedTasksView.getContext(), taskIds);
            this.zipTask = task;
            task.listener = this.albumProgressListener;
            AsyncExecutor.execute(task, new Void[0]);
        }
    }

    @Override
    public final void updateTask(long taskId, boolean enabled) {
        if ((DownloadedTasksView) this.view == null) {
            return;
        }
        ExecutorHolder.primary.execute(new DownloadedTaskUpdateTask(this, taskId, enabled));
    }

    @Override
    public final void setTasksSelected(long[] taskIds, boolean selected) {
        DownloadedTasksView downloadedTasksView = (DownloadedTasksView) this.view;
        if (downloadedTasksView != null) {
            ExecutorHolder.primary.execute(new AddTasksToAlbumTask(this, downloadedTasksView, taskIds, selected));
        }
    }

    @Override
    public final void startTaskDelete(long[] taskIds) {
        if ((DownloadedTasksView) this.view == null) {
            return;
        }
        ExecutorHolder.primary.execute(new eb_2(2, this, taskIds));
    }

    @Override
    public final void renameEntryAsync(long taskId, String name) {
        DownloadedTasksView downloadedTasksView = (DownloadedTasksView) this.view;
        if (downloadedTasksView != null) {
            ExecutorHolder.primary.execute(new RenameDownloadTask(this, downloadedTasksView, taskId, name));
        }
    }

    @Override
    public final void cancelTaskSelection() {
        DownloadedTasksView downloadedTasksView = (DownloadedTasksView) this.view;
        if (downloadedTasksView != null) {
            ExecutorHolder.primary.execute(new k0_2(1, this, downloadedTasksView));
        }
    }

    @Override
    public final void openDownloadedTask(long taskId) {
        DownloadedTasksView downloadedTasksView = (DownloadedTasksView) this.view;
        if (downloadedTasksView != null && downloadedTasksView.getContext() != null) {
            ExecutorHolder.primary.execute(new DownloadedTaskShowTask(this, taskId));
        }
    }

    @Override
    public final void deleteDownloadedTask(long taskId) {
        DownloadedTasksView downloadedTasksView = (DownloadedTasksView) this.view;
        if (downloadedTasksView != null) {
            ExecutorHolder.primary.execute(new DeleteDownloadTask(downloadedTasksView, taskId));
        }
    }

    @Override
    public final void shareDownloadedTask(long[] taskIds) {
        DownloadedTasksView downloadedTasksView = (DownloadedTasksView) this.view;
        if (downloadedTasksView != null && downloadedTasksView.getContext() != null) {
            SyncToSystemAlbumTask task = new SyncToSystemAlbumTask(downloadedTasksView.getContext(), taskIds);
            // Kept in syncTask so that dismissTaskOptions can cancel it.
            this.syncTask = task;
            // The callback is attached before AsyncExecutor starts the task.
            task.callback = this.taskListener;
            AsyncExecutor.execute(task, new Void[0]);
        }
    }

    @Override
    public final void showDownloadedTaskInfo(long taskId) {
        Object currentView = this.view;
        if (currentView != null) {
            // Registers a PresenterListener for this task id with the DownloadTaskManager
            // singleton, using the view's context.
            DownloadTaskManager.getInstance(((DownloadedTasksView) currentView).getContext()).addTaskListener(taskId, new PresenterListener(this));
        }
    }

    @Override
    public final void dismissTaskOptions() {
        SyncToSystemAlbumTask batchTask = this.syncTask;
        if (batchTask != null) {
            batchTask.cancel(true);
        }
    }

    @Override
    public final void cancelZipTask() {
        ZipTask task = this.zipTask;
        if (task != null) {
            task.cancel(true);
        }
    }

    @Override
    public final void cancelCopyTask() {
        // Cancels only while a view is attached, unlike cancelZipTask and dismissTaskOptions,
        // which cancel whether or not a view is attached.
        if ((DownloadedTasksView) this.view != null) {
            CopyTask task = this.copyTask;
            if (task != null) {
                task.cancel(true);
            }
        }
    }

    @Override
    public final void startFilterTasks(long id, boolean flag, TaskFilter taskFilter) {
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.flag = flag;
        loadOptions.id = id;
        loadOptions.filter = taskFilter;
        // The view receives -1 as the callback id for filtered loads.
        startLoad(loadOptions, -1L);
    }

    @Override
    public final void showFiles(long albumId, long[] taskIds, boolean flag, int position) {
        DownloadedTasksView downloadedTasksView = (DownloadedTasksView) this.view;
        if (downloadedTasksView != null) {
            ExecutorHolder.primary.execute(new LoadAlbumFilesTask(this, AlbumController.getInstance(downloadedTasksView.getContext()), flag, albumId, taskIds, position));
        }
    }

    @Override
    public final void setTasksEnabled(long[] taskIds, boolean enabled) {
        if ((DownloadedTasksView) this.view == null) {
            return;
        }
        ExecutorHolder.primary.execute(new SetFavouriteTask(this, taskIds, enabled));
    }

    @Override
    public final void restoreDownloadedTasks(long[] taskIds) {
        DownloadedTasksView downloadedTasksView = (DownloadedTasksView) this.view;
        if (downloadedTasksView != null) {
            // Boxes the ids into a list for LoadFilePathsTask; an empty array still queues the
            // task, with an empty list.
            ArrayList<Long> idList = new ArrayList<>();
            for (long taskId : taskIds) {
                idList.add(Long.valueOf(taskId));
            }
            ExecutorHolder.primary.execute(new LoadFilePathsTask(this, idList, downloadedTasksView));
        }
    }

    @Override
    public final void changeTaskFolder(long[] taskIds, int fromLocation, int toLocation) {
        DownloadedTasksView downloadedTasksView = (DownloadedTasksView) this.view;
        if (downloadedTasksView != null) {
            // Both locations are resolved through DownloadDirProvider with the view's context, and
            // either may come back null.
            File directory = DownloadDirProvider.getDirectory(fromLocation, downloadedTasksView.getContext());
            File directory2 = DownloadDirProvider.getDirectory(toLocation, downloadedTasksView.getContext());
            // Both locations must resolve to existing directories, and to two of them (with no SD
            // card both are the app's folder, and a copy onto itself would empty the file). Otherwise
            // nothing is copied and no progress callback fires.
            if (directory != null && directory2 != null && directory.exists() && directory2.exists() && !directory.equals(directory2)) {
                CopyTask task = new CopyTask(downloadedTasksView.getContext(), taskIds, directory, directory2);
                // Stored so that cancelCopyTask can stop it; a later copy replaces the reference.
                this.copyTask = task;
                task.listener = this.taskProgressListener;
                AsyncExecutor.execute(task, new Void[0]);
            }
        }
    }

    /**
     * Despite its name, this only handles storage permission. Trace below Android 11 without
     * permission: the first call requests and sets permissionRequested, the second only clears it,
     * and the third requests again. With permission already granted nothing happens and the flag
     * stays false.
     */
    @Override
    public final void setTaskFilter(PermissionRequester permissionRequester) {
        // Storage permissions are only requested below Android 11.
        if (this.view != null && permissionRequester != null && Build.VERSION.SDK_INT < 30) {
            if (!this.permissionRequested) {
                String[] strArr = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                if (!permissionRequester.hasPermissions(strArr)) {
                    this.permissionRequested = true;
                    permissionRequester.requestPermissions(strArr, new StoragePermissionCallback(this, permissionRequester), true, true);
                    return;
                }
            } else {
                // Reached on the call after a request: it only resets the flag, so this call asks
                // for nothing and the next one may ask again.
                this.permissionRequested = false;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadTaskUpdate(DownloadTaskManager.DownloadTaskEvent downloadTaskEvent) {
        LOG.debug("onDownloadTaskUpdate, taskId: " + downloadTaskEvent.taskId + ", type: " + downloadTaskEvent.type);
        // Only onComplete events schedule a refresh; other types are only logged.
        if (downloadTaskEvent.type == DownloadTaskManager.DownloadTaskEventType.onComplete) {
            this.debouncer.schedule();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseStatusEvent licenseStatusEvent) {
        // Reloads directly with the last options. Nothing is reloaded before startLoad has run,
        // because loadOptions is null until then.
        if (this.loadOptions == null) {
            return;
        }
        // Uses -1 as the callback id, as startFilterTasks does, and keeps the filter and flag from
        // the last options.
        startLoad(this.loadOptions, -1L);
    }
}
