/*
 * Backs the browser's URL editing screen: it copies links to the clipboard, saves URLs to history,
 * refreshes the tab count, and deletes history entries or clears the cache through AsyncTasks.
 * After a successful history deletion or a cache clear, the listeners pass currentUrl back to
 * saveUrlToHistory, so the URL stored there links these flows. The running delete and clear tasks
 * are kept so onPresenterDestroyed can cancel them and drop their listeners.
 */
package com.drasavik.main.ui.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import asynctasks.ClearCacheTask;
import asynctasks.DeleteHistoryTask;

import browsertasks.RefreshTabCountTask;

import com.applovin.impl.mediation.ads.d_2;
import com.applovin.impl.sdk.r1_2;

import common.AsyncExecutor;
import common.ExecutorHolder;
import common.Logger2;

import contract.WebBrowserEditUrlContract;
import contract.WebBrowserEditUrlView;

import browserdb.HistoryDatabase;

import app.mvp.BasePresenter;

import pdownloader.social.media.saver.video.downloader.R;

import obtarex.PresenterView;

import app.settings2.AppPrefs;

public class WebBrowserEditUrlPresenter extends BasePresenter implements WebBrowserEditUrlContract {

    public static final Logger2 LOG = new Logger2("WebBrowserEditUrlContract");

    /**
     * Replaced on each onViewAttached with one built from the view's context.
     */
    public HistoryDatabase historyManager;
    public DeleteHistoryTask deleteHistoryTask;
    public ClearCacheTask clearCacheTask;
    /**
     * Last URL passed to saveUrlToHistory; it starts null, so a delete or clear finishing before
     * any save passes null back in.
     */
    public String currentUrl;

    public final DeleteHistoryTask.Listener deleteHistoryListener = new DeleteHistoryTask.Listener() {
        @Override
        public final void onHistoryDeleted(boolean success) {
            // Runs with no view check, unlike the cache listener below.
            if (success) {
                saveUrlToHistory(currentUrl);
                return;
            }
            LOG.error("Failed to delete browser history!", null);
        }
    };

    public final ClearCacheTask.Listener clearCacheListener = new ClearCacheTask.Listener() {
        @Override
        public final void onCacheCleared(boolean success) {
            WebBrowserEditUrlView view = (WebBrowserEditUrlView) WebBrowserEditUrlPresenter.this.view;
            if (view == null) {
                return;
            }
            view.onHistoryCleared();
            saveUrlToHistory(currentUrl);
        }

        @Override
        public final void onCacheError(String message) {
            WebBrowserEditUrlView view = (WebBrowserEditUrlView) WebBrowserEditUrlPresenter.this.view;
            if (view == null) {
                return;
            }
            // The error message is shown through showClearingProgress, not through a separate
            // error call.
            view.showClearingProgress(message);
        }
    };

    @Override
    public final void copyLink(String url) {
        Object objectView = view;
        if (objectView != null) {
            Context mContext = ((WebBrowserEditUrlView) objectView).getContext();
            if (!TextUtils.isEmpty(url)) {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                if (!TextUtils.isEmpty(url)) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("link", url));
                    Toast.makeText(mContext, R.string.link_copied, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final void saveUrlToHistory(String url) {
        // Stored before queuing so that the delete and clear listeners can re-save this URL later.
        currentUrl = url;

        d_2 command = new d_2(1, this, url);
        ExecutorHolder.background.execute(command);
    }

    @Override
    public final void onPresenterDestroyed() {
        // Each task is cancelled with interruption, then its listener field is emptied and its
        // reference dropped.
        AsyncTask deleteTask = deleteHistoryTask;
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteHistoryTask.listener = null;
            deleteHistoryTask = null;
        }

        AsyncTask clearTask = clearCacheTask;
        if (clearTask != null) {
            clearTask.cancel(true);
            clearCacheTask.listener = null;
            clearCacheTask = null;
        }
    }

    @Override
    public final void onPresenterStarted() {
        WebBrowserEditUrlView view = (WebBrowserEditUrlView) this.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        // Only from the second launch on (stored count above 1) is r1_2 posted 500 ms later on a
        // Handler bound to the calling thread's Looper.
        if (AppPrefs.store.getInt(context, 0, "launch_times") > 1) {
            new Handler().postDelayed(new r1_2(view, 2), 500L);
        }
    }

    @Override
    public final void onViewAttached(PresenterView presenterView) {
        WebBrowserEditUrlView view = (WebBrowserEditUrlView) presenterView;
        historyManager = new HistoryDatabase(view.getContext());
    }

    @Override
    public final void refreshTabCount() {
        LOG.info("refreshTabCount");
        // Runs with no view check, unlike the other task-starting methods.
        RefreshTabCountTask command = new RefreshTabCountTask(this, 1);
        ExecutorHolder.background.execute(command);
    }

    @Override
    public final void deleteHistoryById(long historyId) {
        WebBrowserEditUrlView view = (WebBrowserEditUrlView) this.view;
        if (view == null) {
            return;
        }
        DeleteHistoryTask task = new DeleteHistoryTask(view.getContext());
        deleteHistoryTask = task;
        task.listener = deleteHistoryListener;
        // The history id is the task's single Long parameter.
        AsyncExecutor.execute(task, new Long[]{historyId});
    }

    @Override
    public final void startClearCache() {
        WebBrowserEditUrlView view = (WebBrowserEditUrlView) this.view;
        if (view == null) {
            return;
        }
        ClearCacheTask task = new ClearCacheTask(view.getContext());
        clearCacheTask = task;
        task.listener = clearCacheListener;
        AsyncExecutor.execute(task, new Void[0]);
    }
}
