/*
 * Presenter for the shortcut search screen. When a view attaches, it creates a ShortcutDataSource
 * from the view's context, takes the LinkStore singleton and wraps the SearchShortcutActivity in a
 * ResultDispatcher. showUrlMessage and showItem each hand a runnable carrying this presenter to
 * the shared ExecutorHolder executor instead of doing the work inline, so those runnables read the
 * fields set on attach. Both return without doing anything while no view is attached.
 */
package com.drasavik.main.business.shortcut.domain.presenter;

import android.content.Context;

import app.notification.ScanTaskRunnable;

import bx.ShortcutDataSource;

import com.drasavik.main.business.shortcut.ui.activity.SearchShortcutActivity;

import app.download.model.LinkInfo;

import common.ExecutorHolder;
import common.Logger2;

import app.links.LinkStore;

import app.presenter.view.DownloadListView;
import app.presenter.view.UrlPresenterView;

import fx.ShowItemRunnable;

import java.util.ArrayList;

import lx.ResultDispatcher;

import app.mvp.BasePresenter;

import obtarex.PresenterView;

public class SearchShortcutPresenter extends BasePresenter implements UrlPresenterView {

    public static final Logger2 LOG = Logger2.forClass(SearchShortcutPresenter.class);
    public ArrayList shortcutList;

    public ShortcutDataSource shortcutDataSource;
    public LinkStore shortcutManager;
    public ResultDispatcher resultDispatcher;

    @Override
    public final void onViewAttached(PresenterView presenterView) {
        DownloadListView downloadListView = (DownloadListView) presenterView;
        shortcutDataSource = new ShortcutDataSource(downloadListView.getContext());
        shortcutManager = LinkStore.getInstance();
        // The cast means the attached view must be a SearchShortcutActivity; any other
        // DownloadListView throws ClassCastException here.
        resultDispatcher = new ResultDispatcher((SearchShortcutActivity) downloadListView);
    }

    @Override
    public final void showUrlMessage(String url) {
        DownloadListView downloadListView = (DownloadListView) view;
        if (downloadListView == null) {
            return;
        }

        // The typed text travels with the task together with this presenter; the view itself is
        // not passed.
        ScanTaskRunnable searchTask = new ScanTaskRunnable(1, this, url);
        ExecutorHolder.executor.execute(searchTask);
    }

    @Override
    public final void showItem(final LinkInfo info) {
        DownloadListView downloadListView = (DownloadListView) view;
        if (downloadListView == null) {
            return;
        }

        Context context = downloadListView.getContext();

        // The context is taken from the view now, while it is known to be attached, and given to
        // the task.
        ShowItemRunnable addTask = new ShowItemRunnable(this, info, context);
        ExecutorHolder.executor.execute(addTask);
    }
}
