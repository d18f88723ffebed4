/*
 * Presenter for the list of downloads still in progress. On attach it fetches the
 * DownloadTaskManager, builds a Refresher, subscribes to EventBus and registers a receiver for
 * Wi-Fi and connectivity broadcasts; detach cancels a running load and undoes those steps.
 * LoadTask reads every downloading_task row whose state is not 9, newest begin_time first. It
 * hands the list to the view, then starts or stops the DownloadMonitor depending on whether the
 * list is empty. Task and retry events only schedule the refresher, while user actions are queued
 * on the manager's executor or, for some resumes, called directly.
 */
package com.drasavik.main.ui.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;

import androidx.datastore.preferences.protobuf.w_2;

import app.tracking.EventTracker;

import com.facebook.login.n_2;
import com.drasavik.main.business.download.model.DownloadingTaskData;

import app.ui.tasks.VideoBottomBarConsumer;
import app.ui.tasks.DownloadingListCallback;

import common.Refresher;
import common.Logger2;
import common.AppContextHolder;

import app.download2.DownloadTaskManager;
import app.download2.DownloadTaskRetryController;

import app.downloadtask.DownloadTaskHolder;

import app.mvp.BasePresenter;

import app.settings2.AppPrefs;

import app.util.AndroidUtil;

import app.tracking.DispatchRunnable;

import android.database.Cursor;

import repository.DownloadingTaskRepository;

import app.permission.PermissionRequester;

import obtarex.PresenterView;

import license.LicenseStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import contract.TaskListPresenter;
import monitor.DownloadMonitor;
import contract.Presenter;

public class DownloadingListPresenter extends BasePresenter<Presenter> implements TaskListPresenter {

    public static final Logger2 logger = Logger2.forClass(DownloadingListPresenter.class);

    /**
     * Flips between calls to checkStoragePermission. It is set when a request is made and cleared
     * on the next call, so with permissions missing, a request goes out at most every other call.
     */
    public boolean permissionRequested = false;

    public DownloadTaskManager taskManager;

    /**
     * Created on attach. onPresenterDetached calls cancel on it without a null check, so detach
     * assumes attach ran first.
     */
    public Refresher<Object> refresher;

    /**
     * The latest load. onPostExecute compares itself against this field, so a load that has been
     * replaced discards its result.
     */
    public LoadTask loadTask;

    /**
     * Non-null exactly while registered. registerReceiver and unregisterReceiver use it as the
     * flag that prevents double registration or double unregistration.
     */
    public WifiStateReceiver wifiReceiver;

    /**
     * May stay null. LoadTask then skips the start and stop calls.
     */
    public DownloadMonitor downloadMonitor;

    @Override
    public void setDownloadMonitor(DownloadMonitor monitor) {
        this.downloadMonitor = monitor;
    }

    @Override
    public void onViewAttached(Presenter view) {
        taskManager = DownloadTaskManager.getInstance(((Presenter) view).getContext());
        refresher = new Refresher<>(new VideoBottomBarConsumer(this, 0));

        // The guard keeps a repeated attach from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Registered with the view's context. Detach unregisters through the view's context at
        // that time, so the view should still return the same context.
        registerReceiver(((Presenter) view).getContext());
    }

    @Override
    public void onPresenterDetached() {
        // Only an in-flight load is cancelled. With cancel(true), AsyncTask calls onCancelled
        // instead of onPostExecute, so no stale list reaches the view.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        refresher.cancel();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Presenter view = this.view;
        if (view != null) {
            // This needs the view's context, so the receiver is unregistered only while a view is
            // still attached.
            unregisterReceiver(view.getContext());
        }
    }

    @Override
    public void onPresenterStarted() {
        if (this.view == null) {
            return;
        }
        loadData();
    }

    @Override
    public void loadData() {
        logger.debug("loadData");
        if (this.view == null) {
            return;
        }
        // Replacing the field before executing marks any earlier load as stale.
        // THREAD_POOL_EXECUTOR lets this load run alongside others instead of waiting on
        // AsyncTask's default serial executor.
        loadTask = new LoadTask();
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // contract.DownloadingListPresenterBase:
    @Override
    public void pauseTasks(long[] taskIds) {
        DownloadTaskManager taskManager = this.taskManager;
        // No view check. The pause only needs taskManager, and it runs on the manager's executor.
        taskManager.executor.execute(() -> taskManager.pauseTasks(taskIds));
    }

    @Override
    public void resumeTasks(long[] taskIds) {
        Presenter view = this.view;
        if (view == null) {
            return;
        }
        DownloadTaskManager taskManager = this.taskManager;
        taskManager.executor.execute(() -> taskManager.resumeTasks(taskIds));
    }

    @Override
    public void removeTasks(long[] taskIds) {
        Presenter view = this.view;
        if (view == null) {
            return;
        }

        // The fail-popup flag is cleared for each id on the calling thread before the deletion is
        // queued.
        for (long taskId : taskIds) {
            AppPrefs.setFailPopupNotified(view.getContext(), taskId, false);
        }

        DownloadTaskManager taskManager = this.taskManager;
        taskManager.executor.execute(() -> taskManager.deleteTasks(taskIds));
    }

    @Override
    public void onStartOrPauseClick(DownloadingTaskData task) {
        Presenter view = this.view;
        if (view == null) {
            return;
        }

        int state = task.state;

        // The raw state goes through w_2.a before branching, and the case labels refer to that
        // mapped value. The state == 7 test further down checks the raw value instead.
        switch (w_2.a(state)) {
            // Mapped values 1 and 4 pause the task without recording a click event.
            case 1:
            case 4: {
                DownloadTaskManager manager = this.taskManager;
                long taskId = task.taskId;
                manager.executor.execute(() -> manager.pauseTask(taskId));
                return;
            }
            case 2: 
            case 3:
            // Mapped values 2, 3 and 11 record a pause click and then queue the pause.
            case 11: {
                EventTracker.getInstance().trackEvent("click_downloading_to_pause", null);
                DownloadTaskManager manager = this.taskManager;
                long taskId = task.taskId;
                manager.executor.execute(() -> manager.pauseTask(taskId));
                return;
            }
            case 5: 
            case 6:
            // For mapped values 5, 6 and 10, a statusCode of 8 splits on the raw state: raw 7
            // resumes and anything else pauses. Any other statusCode records a resume click,
            // clears the fail-popup flag and resumes. These resume calls run on the calling
            // thread, not the executor.
            case 10: {
                logger.debug("startOrPause");
                if (task.statusCode == 8) {
                    if (state == 7) {
                        taskManager.resumeTask(task.taskId, null);
                        return;
                    }
                    DownloadTaskManager manager = this.taskManager;
                    long taskId = task.taskId;
                    manager.executor.execute(() -> manager.pauseTask(taskId));
                    return;
                }
                EventTracker.getInstance().trackEvent("click_downloading_to_resume", null);
                AppPrefs.setFailPopupNotified(view.getContext(), task.taskId, false);
                taskManager.resumeTask(task.taskId, null);
                return;
            }
            case 9: {
                // Example: a retry count of 2 queues a pause, while 0 calls resume directly.
                // Afterwards the case breaks rather than returning.
                int retryCount = DownloadTaskRetryController.getInstance(view.getContext()).getRetryCount(task.taskId);
                if (retryCount > 0) {
                    DownloadTaskManager manager = this.taskManager;
                    long taskId = task.taskId;
                    manager.executor.execute(() -> manager.pauseTask(taskId));
                } else {
                    taskManager.resumeTask(task.taskId, null);
                }
                break;
            }
            default:
                break;
        }
        // Only case 9 and unmatched values reach this log line, because every other case returns
        // first.
        logger.debug("Invalid state for : " + n_2.f(state));
    }

    /**
     * Runs on an EventBus background thread. It only asks the refresher to schedule work and does
     * not reload the list itself.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDownloadTaskUpdate(DownloadTaskManager.DownloadTaskEvent event) {
        if (this.view == null) {
            return;
        }
        logger.debug("onDownloadTaskUpdate, updateData taskId: " + event.taskId + ", type: " + event.type + ", value: " + event.value);
        refresher.schedule();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseStatusEvent event) {
        // loadData runs before the view check because it performs its own. The DispatchRunnable is
        // posted only while a view exists.
        loadData();
        Presenter view = this.view;
        if (view == null) {
            return;
        }
        AppContextHolder.post(new DispatchRunnable(view, 2));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRetryTaskUpdate(DownloadTaskRetryController.RetryUpdateEvent event) {
        if (this.view == null) {
            return;
        }
        logger.debug("onRetryTaskUpdate");
        // Retry changes take the same refresh path as task events.
        refresher.schedule();
    }

    // MARK: WifiStateReceiver
    private void registerReceiver(Context context) {
        // Registers lazily and only once. A second call while registered does nothing.
        if (wifiReceiver == null) {
            wifiReceiver = new WifiStateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(wifiReceiver, intentFilter);
        }
    }

    private void unregisterReceiver(Context context) {
        if (wifiReceiver != null) {
            context.unregisterReceiver(wifiReceiver);
            // Cleared after unregistering so the next registerReceiver creates and registers a
            // fresh instance.
            wifiReceiver = null;
        }
    }

    /**
     * Handles both Wi-Fi state and connectivity broadcasts. It reads whether Wi-Fi is on and
     * whether the Wi-Fi network is connected or connecting only to log them, then calls
     * onPresenterReady on the view whatever the values are.
     */
    public final class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            logger.debug("onReceive, action: " + intent.getAction());
            Presenter view = DownloadingListPresenter.this.view;
            if (view == null) {
                return;
            }
            Context viewContext = view.getContext();
            Logger2 utilLogger = AndroidUtil.logger;
            // System services are taken from the application context rather than the view's own
            // context.
            boolean wifiEnabled = ((WifiManager) viewContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
            NetworkInfo networkInfo = ((ConnectivityManager) view.getContext().getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            logger.debug("updateWiFiLayout, isWifiOn:" + wifiEnabled + ", isWifiConnected:"
                    + (networkInfo != null && networkInfo.isConnectedOrConnecting()));
            view.onPresenterReady();
        }
    }

    // MARK: LoadTask
    public final class LoadTask extends AsyncTask<Void, Void, List<DownloadTaskHolder>> {

        @Override
        protected List<DownloadTaskHolder> doInBackground(Void... voids) {
            final List<DownloadTaskHolder> downloadingTasks = new ArrayList<>();
            DownloadTaskManager taskManager2 = DownloadingListPresenter.this.taskManager;
            SQLiteDatabase readableDatabase = taskManager2.dbHelper.sqliteHelper.getReadableDatabase();
            // Rows with state 9 are excluded, and the rest come back newest first.
            // Try-with-resources closes the cursor even if reading a row throws.
            try (Cursor cursor = readableDatabase.query("downloading_task", null, "state != ?", new String[]{String.valueOf(9)}, null, null, "begin_time DESC")) {
                // An empty table or no matching rows returns an empty list, which onPostExecute
                // turns into a monitor stop.
                if (cursor.moveToFirst()) {
                    do {
                        DownloadingTaskData task = DownloadingTaskRepository.readTask(cursor);
                        DownloadTaskHolder taskHolder = new DownloadTaskHolder(task);
                        Presenter view = DownloadingListPresenter.this.view;
                        // Retry data is filled in only while a view with a context is attached.
                        // Otherwise the holder keeps the values its constructor gave it.
                        if (!(view == null || view.getContext() == null)) {
                            // The retry count goes into position and the exhaustion flag into
                            // selected.
                            taskHolder.position = DownloadTaskRetryController.getInstance(view.getContext()).getRetryCount(task.taskId);
                            taskHolder.selected = DownloadTaskRetryController.getInstance(view.getContext()).isRetryExhausted(task.taskId);
                        }
                        downloadingTasks.add(taskHolder);
                    } while (cursor.moveToNext());
                }
            }
            return downloadingTasks;
        }

        @Override
        protected void onPostExecute(List<DownloadTaskHolder> result) {
            Presenter view = DownloadingListPresenter.this.view;
            // The result is dropped when the view is gone or a newer LoadTask has replaced this
            // one in the field.
            if (view == null || DownloadingListPresenter.this.loadTask != this) {
                return;
            }
            view.updateList(result);
            // Example: zero rows stops the monitor, and one or more rows start it. With no monitor
            // set, nothing happens here.
            DownloadMonitor monitor = downloadMonitor;
            if (monitor != null) {
                if (result.isEmpty()) {
                    monitor.stop();
                } else {
                    monitor.start();
                }
            }
        }
    }

    @Override
    public void checkStoragePermission(PermissionRequester activity) {
        if (view == null || activity == null) {
            return;
        }
        // On API level 30 and above, this method never requests these permissions.
        if (Build.VERSION.SDK_INT >= 30) {
            return;
        }
        // Trace with permissions missing: the first call requests and sets the flag, the second
        // call only clears it, and the third call requests again.
        if (!permissionRequested) {
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            if (!activity.hasPermissions(permissions)) {
                permissionRequested = true;
                // The callback is bound to this presenter and the requesting activity.
                activity.requestPermissions(permissions, new DownloadingListCallback(this, activity), true, true);
            }
        } else {
            permissionRequested = false;
        }
    }
}
