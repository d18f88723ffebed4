/*
 * Presents browser history: it opens a HistoryDatabase when a view attaches, loads history on
 * start, and runs delete and clear tasks whose callbacks reload the list. The running tasks are
 * kept in fields so onPresenterDestroyed can cancel them and drop their listeners. Each view call
 * first checks that a view is still attached, since callbacks can arrive after the view has gone.
 */
package com.drasavik.main.ui.presenter;

import app.mvp.BasePresenter;

import asynctasks.ClearCacheTask;
import asynctasks.DeleteHistoryTask;

import com.ironsource.kh_2;

import common.AsyncExecutor;
import common.ExecutorHolder;
import common.Logger2;

import browserdb.HistoryDatabase;

import obtarex.PresenterView;

import contract.WebBrowserHistoryActions;
import contract.WebBrowserHistoryView;

public class WebBrowserHistoryPresenter extends BasePresenter implements WebBrowserHistoryActions {
    public static final Logger2 LOG = new Logger2("WebBrowserHistoryPresenter");
    public HistoryDatabase historyDatabase;
    public ClearCacheTask loadTask;
    public DeleteHistoryTask deleteTask;

    @Override
    public final void onViewAttached(PresenterView view) {
        WebBrowserHistoryView historyView = (WebBrowserHistoryView) view;
        // A new HistoryDatabase is made on every attach, replacing any earlier one.
        this.historyDatabase = new HistoryDatabase(historyView.getContext());
    }

    @Override
    public final void onPresenterDestroyed() {
        if (this.loadTask != null) {
            // The listener is cleared as well as cancelling, so a task that finishes anyway cannot
            // call back into this destroyed presenter.
            this.loadTask.cancel(true);
            this.loadTask.listener = null;
            this.loadTask = null;
        }
        if (this.deleteTask != null) {
            this.deleteTask.cancel(true);
            this.deleteTask.listener = null;
            this.deleteTask = null;
        }
    }

    @Override
    public final void onPresenterStarted() {
        reloadHistory();
    }

    public final void reloadHistory() {
        // Loading runs off the calling thread on the shared pool, and the delete and clear
        // callbacks use the same call to refresh the list.
        ExecutorHolder.POOL.execute(new kh_2(this, 1));
    }

    @Override
    public final void deleteHistory(long historyIds) {
        WebBrowserHistoryView historyView = (WebBrowserHistoryView) this.view;
        if (historyView == null) {
            return;
        }

        DeleteHistoryTask actionTarget = new DeleteHistoryTask(historyView.getContext());
        // Kept so onPresenterDestroyed can cancel it; only the most recent delete task is tracked.
        this.deleteTask = actionTarget;
        actionTarget.listener = this.deleteCallback;
        // The single id is wrapped in a one-element Long array to fit the task's varargs
        // parameter.
        AsyncExecutor.execute(actionTarget, new Long[]{historyIds});
    }

    public final DeleteHistoryTask.Listener deleteCallback = new DeleteHistoryTask.Listener() {
        @Override
        public final void onHistoryDeleted(boolean success) {
            if (success) {
                reloadHistory();
            } else {
                LOG.error("Failed to delete browser history!", null);
            }
        }
    };

    @Override
    public final void startClearCache() {
        WebBrowserHistoryView historyView = (WebBrowserHistoryView) this.view;
        if (historyView == null) {
            return;
        }
        ClearCacheTask loadHistoryTask = new ClearCacheTask(historyView.getContext());
        this.loadTask = loadHistoryTask;
        loadHistoryTask.listener = this.loadCallback;
        AsyncExecutor.execute(loadHistoryTask, new Void[0]);
    }

    public final ClearCacheTask.Listener loadCallback = new ClearCacheTask.Listener() {
        @Override
        public final void onCacheCleared(boolean isUpdate) {
            // The isUpdate flag is ignored; the view is told the history was cleared, then the
            // list is reloaded.
            WebBrowserHistoryView historyView = (WebBrowserHistoryView) WebBrowserHistoryPresenter.this.view;
            if (historyView == null) {
                return;
            }
            historyView.onHistoryCleared();
            WebBrowserHistoryPresenter.this.reloadHistory();
        }

        @Override
        public final void onCacheError(String message) {
            WebBrowserHistoryView historyView = (WebBrowserHistoryView) WebBrowserHistoryPresenter.this.view;
            if (historyView == null) {
                return;
            }
            // The error message goes to the view's progress display rather than to the log.
            historyView.showClearingProgress(message);
        }
    };
}
