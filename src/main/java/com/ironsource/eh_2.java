package com.ironsource;

import android.content.Context;

import com.drasavik.main.business.shortcut.domain.presenter.WebsiteShortcutPresenter;

import java.util.List;

import app.download.model.TaskBucket;
import app.presenter.view.TaskListView;
import common.AppContextHolder;

/**
 * R8 merged runnable (kind, a, b). Kind 1 (worker thread): the website-shortcut screen's groups
 * are read and shown with their tabs (b is the view's context).
 */
public final class eh_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public eh_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
            default: {
                WebsiteShortcutPresenter presenter = (WebsiteShortcutPresenter) a;
                List<TaskBucket> buckets = presenter.shortcutDataSource.getTaskBuckets(null);
                AppContextHolder.post(() -> {
                    TaskListView view = (TaskListView) presenter.view;
                    if (view != null) {
                        view.showItems(buckets);
                    }
                });
                break;
            }
        }
    }
}
