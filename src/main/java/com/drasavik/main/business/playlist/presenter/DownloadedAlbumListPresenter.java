/*
 * Presents the list of downloaded albums in an AlbumListView. startLoad runs an AlbumLoadTask that
 * puts three built-in albums ahead of the stored albums with covers and hands the list to the
 * view. Album edits run as tasks on ExecutorHolder.primary, and deleteAlbum starts a ZipTask that
 * reports to the view through progressListener. onViewAttached must run first, because it sets
 * albumDao, the debouncer and the EventBus subscription that later calls and event handlers rely
 * on. Finished downloads and license changes schedule a refresh through the debouncer, whose
 * consumer receives this presenter, and onPresenterDetached cancels a running load, the debouncer
 * and the subscription.
 */
package com.drasavik.main.business.playlist.presenter;

import android.os.AsyncTask;

import com.drasavik.main.model.Album;
import com.drasavik.main.model.AlbumWithCoverTask;
import com.drasavik.main.service.SyncToSystemAlbumWorker;

import common.AsyncExecutor;
import common.Debouncer;
import common.ExecutorHolder;
import common.Logger2;

import app.download.view.AlbumView;
import app.download.view.AlbumListView;

import app.ads.loader.AlbumController;

import app.download2.DownloadTaskManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import app.ui.task.AlbumRenameTask;
import app.ui.task.DownloadedAlbumLoadTask;
import app.ui.task.DownloadedAlbumMoveTask;
import app.ui.task.DownloadedAlbumRefreshConsumer;

import license.LicenseStatusEvent;

import app.mvp.BasePresenter;

import org.greenrobot.eventbus.ThreadMode;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import obtarex.PresenterView;

import app.verification.SyncToSystemAlbumTask;
import tasks.ZipTask;

public class DownloadedAlbumListPresenter extends BasePresenter implements AlbumView {
    public static final Logger2 LOG = Logger2.forClass(DownloadedAlbumListPresenter.class);
    /**
     * Set in onViewAttached and read by AlbumLoadTask.doInBackground to fetch the stored albums.
     */
    public AlbumController albumDao;
    /**
     * Created in onViewAttached around a DownloadedAlbumRefreshConsumer; the event handlers and
     * onPresenterDetached call it directly, so they throw NullPointerException if attach has not
     * run.
     */
    public Debouncer<Object> debouncer;
    /**
     * Refresh flag of the last startLoad call; each running task keeps its own copy in
     * AlbumLoadTask.refresh.
     */
    public boolean forceReload;
    public SyncToSystemAlbumTask loadTask;
    /**
     * Newest load task; onPostExecute compares itself against this field, so only the latest load
     * reaches the view.
     */
    public AlbumLoadTask rawLoadTask;
    /**
     * Latest ZipTask started by deleteAlbum, which refreshAlbumList cancels.
     */
    public ZipTask zipTask;
    /**
     * Forwards ZipTask progress to the view; each callback checks both the view and its context,
     * so updates that arrive after detach or after the view has lost its context are dropped.
     */
    public final ZipTask.ProgressListener progressListener = new ZipTask.ProgressListener() {
        @Override
        public final void onStep(int step) {
            AlbumListView view = (AlbumListView) DownloadedAlbumListPresenter.this.view;
            if (view != null && view.getContext() != null) {
                view.showPosition(step);
            }
        }

        @Override
        public final void onRange(int current, int total) {
            AlbumListView view = (AlbumListView) DownloadedAlbumListPresenter.this.view;
            if (view != null && view.getContext() != null) {
                view.updateItem(current, total);
            }
        }

        @Override
        public final void onCount(int count) {
            AlbumListView view = (AlbumListView) DownloadedAlbumListPresenter.this.view;
            if (view != null && view.getContext() != null) {
                view.showItemCount(count);
            }
        }
    };
    /**
     * Callback for SyncToSystemAlbumTask; on completion it enqueues SyncToSystemAlbumWorker as
     * unique work named after the worker class with REPLACE, so a newer request replaces a pending
     * one instead of queueing beside it, then tells the view the updated range.
     */
    public final SyncToSystemAlbumTask.Callback taskListener = new SyncToSystemAlbumTask.Callback() {
        @Override
        public final void onComplete(int start, int end, int total) {
            AlbumListView view = (AlbumListView) DownloadedAlbumListPresenter.this.view;
            if (view == null) {
                return;
            }
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncToSystemAlbumWorker.class).build();
            WorkManager workManager = WorkManager.getInstance(view.getContext());
            ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
            workManager.enqueueUniqueWork(SyncToSystemAlbumWorker.class.getName(), policy, request);
            view.updateItemRange(start, end, total);
        }

        @Override
        public final void onProgress(int messageId) {
            AlbumListView view = (AlbumListView) DownloadedAlbumListPresenter.this.view;
            if (view == null) {
                return;
            }
            view.showMessage(messageId);
        }

        @Override
        public final void onUpdate(float from, float to, float progress, int duration) {
            AlbumListView view = (AlbumListView) DownloadedAlbumListPresenter.this.view;
            if (view == null) {
                return;
            }
            view.animateTo(from, to, progress, duration);
        }
    };

    @Override
    public final void syncAlbumToSystemAlbum(long albumId) {
        AlbumListView view = (AlbumListView) this.view;
        if (view != null) {
            // Nothing is queued while no view is attached; the task receives the controller, the
            // album id and the view itself.
            ExecutorHolder.primary.execute(new DownloadedAlbumLoadTask(this, AlbumController.getInstance(view.getContext()), albumId, view));
        }
    }

    @Override
    public final void renameAlbum(long albumId, String name) {
        AlbumListView view = (AlbumListView) this.view;
        if (view != null) {
            ExecutorHolder.primary.execute(new AlbumRenameTask(this, AlbumController.getInstance(view.getContext()), name, albumId));
        }
    }

    @Override
    public final void setEditMode(boolean refresh) {
        LOG.debug("loadData");
        startLoad(refresh);
    }

    @Override
    public final void setAlbumSelected(long albumId, boolean enabled) {
        AlbumListView view = (AlbumListView) this.view;
        if (view != null) {
            ExecutorHolder.primary.execute(new DownloadedAlbumMoveTask(this, view, albumId, enabled));
        }
    }

    @Override
    public final void onViewAttached(PresenterView presenterView) {
        this.albumDao = AlbumController.getInstance(((AlbumListView) presenterView).getContext());
        this.debouncer = new Debouncer<>(new DownloadedAlbumRefreshConsumer(this));
        // The isRegistered check keeps a repeated attach from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onPresenterDetached() {
        AlbumLoadTask albumLoadTask = this.rawLoadTask;
        // Only a RUNNING load is cancelled; a pending or finished one is left alone.
        if (albumLoadTask != null && albumLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.rawLoadTask.cancel(true);
        }
        this.debouncer.cancel();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Each call replaces rawLoadTask without cancelling the previous task; the older task still
     * runs, but onPostExecute discards its result.
     */
    public final void startLoad(boolean refresh) {
        LOG.debug("rawLoadData");
        if ((AlbumListView) this.view == null) {
            return;
        }
        this.forceReload = refresh;
        this.rawLoadTask = new AlbumLoadTask(this.forceReload);
        // The thread pool executor lets loads run in parallel instead of queueing on the default
        // serial AsyncTask executor.
        this.rawLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Builds the album list off the main thread; refresh is passed to every AlbumController call.
     */
    public final class AlbumLoadTask extends AsyncTask<Void, Void, ArrayList<AlbumWithCoverTask>> {
        public final boolean refresh;

        public AlbumLoadTask(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public final ArrayList<AlbumWithCoverTask> doInBackground(Void... params) {
            ArrayList<AlbumWithCoverTask> albums = new ArrayList<>();
            DownloadedAlbumListPresenter presenter = DownloadedAlbumListPresenter.this;
            // The three built-in albums always come first and in this order (favourites, recent
            // downloads, recent played), so with two stored albums the list holds five entries.
            albums.add(AlbumController.createFavoritesAlbum(this.refresh));
            albums.add(AlbumController.createRecentDownloadAlbum(this.refresh));
            albums.add(AlbumController.createRecentPlayedAlbum(this.refresh));
            albums.addAll(presenter.albumDao.getAlbumsWithCover(this.refresh));
            return albums;
        }

        @Override
        public final void onPostExecute(ArrayList<AlbumWithCoverTask> albums) {
            AlbumListView view = (AlbumListView) DownloadedAlbumListPresenter.this.view;
            // The identity check drops results from a load that a later startLoad has superseded,
            // and the null check drops results that arrive after detach.
            if (view != null && DownloadedAlbumListPresenter.this.rawLoadTask == this) {
                view.showAlbums(albums);
            }
        }
    }

    @Override
    public final void refreshAlbumList() {
        // Despite its name, this only cancels the zip task from deleteAlbum, and only while a view
        // is attached; it does not reload anything.
        if ((AlbumListView) this.view != null) {
            ZipTask task = this.zipTask;
            if (task != null) {
                task.cancel(true);
            }
        }
    }

    @Override
    public final void deleteAlbum(Album album) {
        AlbumListView view = (AlbumListView) this.view;
        if (view != null) {
            // Each call replaces zipTask. An earlier zip task keeps running but can no longer be
            // cancelled through refreshAlbumList.
            ZipTask task = new ZipTask(view.getContext(), album);
            this.zipTask = task;
            task.listener = this.progressListener;
            AsyncExecutor.execute(task, new Void[0]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadTaskUpdate(DownloadTaskManager.DownloadTaskEvent downloadTaskEvent) {
        LOG.debug("onDownloadTaskUpdate, taskId: " + downloadTaskEvent.taskId + ", type: " + downloadTaskEvent.type);
        // Only completed downloads trigger a refresh, and it goes through the debouncer rather
        // than loading directly; other event types are only logged.
        if (downloadTaskEvent.type == DownloadTaskManager.DownloadTaskEventType.onComplete) {
            this.debouncer.schedule();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseStatusEvent licenseStatusEvent) {
        // Any license status change schedules a refresh through the same debouncer.
        this.debouncer.schedule();
    }

    @Override
    public final void clearAlbums() {
        SyncToSystemAlbumTask batchTask = this.loadTask;
        if (batchTask != null) {
            batchTask.cancel(true);
        }
    }
}
