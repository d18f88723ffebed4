/*
 * Presenter for the website shortcut screen. On attach it builds a ShortcutDataSource from the
 * view's context and takes the LinkStore singleton. showRetry, hideProgress and showDetail each
 * check that a view is still attached, take its context, and queue a runnable carrying this
 * presenter on the shared ExecutorHolder executor, so the loading and updating happen inside those
 * runnables rather than here. WebsiteShortcutActivity calls showRetry at the end of its onCreate
 * and hideProgress from showEmptyState.
 */
package com.drasavik.main.business.shortcut.domain.presenter;

import android.content.Context;

import bx.ShortcutDataSource;

import com.applovin.impl.mediation.r_2;
import com.ironsource.eh_2;

import app.download.model.LinkInfo;

import common.ExecutorHolder;
import common.Logger2;

import app.links.LinkStore;

import app.presenter.view.BrowserHistoryView;
import app.presenter.view.TaskListView;

import fx.ShowDetailRunnable;

import app.mvp.BasePresenter;

import obtarex.PresenterView;

public class WebsiteShortcutPresenter extends BasePresenter implements BrowserHistoryView {
    public ShortcutDataSource shortcutDataSource;
    public LinkStore shortcutManager;

    public static final int FLAG;

    static {
        FLAG = 0;
        Logger2.forClass(WebsiteShortcutPresenter.class);
    }

    @Override
    public final void onViewAttached(PresenterView presenterView) {
        // The attached view must implement TaskListView, or this cast throws ClassCastException.
        TaskListView taskListView = (TaskListView) presenterView;
        shortcutDataSource = new ShortcutDataSource(taskListView.getContext());
        shortcutManager = LinkStore.getInstance();
    }

    @Override
    public final void showRetry() {
        TaskListView taskListView = (TaskListView) view;
        // A detached view makes this a no-op, so no work is queued without a view.
        if (taskListView == null) {
            return;
        }

        Context context = taskListView.getContext();

        eh_2 refreshRunnable = new eh_2(1, this, context);
        ExecutorHolder.executor.execute(refreshRunnable);
    }

    @Override
    public final void hideProgress() {
        TaskListView taskListView = (TaskListView) view;
        if (taskListView == null) {
            return;
        }

        Context context = taskListView.getContext();

        r_2 hideRunnable = new r_2(3, this, context);
        ExecutorHolder.executor.execute(hideRunnable);
    }

    @Override
    public final void showDetail(LinkInfo task) {
        TaskListView taskListView = (TaskListView) view;
        if (taskListView == null) {
            return;
        }

        Context context = taskListView.getContext();

        // The chosen task and the context go into the runnable; the presenter only queues it.
        ShowDetailRunnable detRunable = new ShowDetailRunnable(this, task, context);
        ExecutorHolder.executor.execute(detRunable);
    }
}
