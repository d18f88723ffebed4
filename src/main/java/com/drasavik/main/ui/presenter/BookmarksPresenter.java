/*
 * Loading and deleting share the SERIAL executor, while saving the order, editing and looking up
 * one bookmark go to task objects on POOL, which carries no such ordering with them. The
 * controller comes from the attached view's context in onViewAttached, and every job reaches the
 * bookmark database through it.
 */
package com.drasavik.main.ui.presenter;

import java.util.ArrayList;
import java.util.List;

import app.ads.loader.BookmarkController;
import app.model.ShortcutItem;
import app.mvp.BasePresenter;
import app.ui.tasks.BookmarkUpdateTask;
import app.ui.tasks.QueryBookmarkTask;
import app.ui.tasks.UpdateBookmarksOrderTask;
import bookmark.BookmarkPresenter;
import bookmark.BookmarkView;
import common.AppContextHolder;
import common.ExecutorHolder;
import obtarex.PresenterView;

/**
 * Bookmark list: loads, reorders, edits and deletes bookmarks off the main thread and hands the
 * results to the view on it. Loads and deletes run one after another, in the order asked.
 */
public class BookmarksPresenter extends BasePresenter implements BookmarkPresenter {
    public BookmarkController bookmarkController;

    @Override
    public final void onViewAttached(PresenterView view) {
        this.bookmarkController = BookmarkController.getInstance(((BookmarkView) view).getContext());
    }

    @Override
    public final void load() {
        ExecutorHolder.SERIAL.execute(() -> {
            // Runs before the query so the query sees whatever this sets up.
            bookmarkController.initBookmarkIfNeeded();
            ArrayList<ShortcutItem> bookmarks = bookmarkController.bookmarkDb.queryAll();
            AppContextHolder.post(() -> {
                // Read again on the main thread, since the view may have detached while the query
                // ran.
                BookmarkView view = (BookmarkView) this.view;
                if (view != null) {
                    view.showBookmarks(bookmarks);
                }
            });
        });
    }

    @Override
    public final void reloadBookmarks() {
        load();
    }

    @Override
    public final void saveAll(List<ShortcutItem> bookmarks) {
        // The list is copied on the calling thread, so later changes to the caller's list don't
        // reach the task while it runs.
        ExecutorHolder.POOL.execute(new UpdateBookmarksOrderTask(this, new ArrayList<>(bookmarks), bookmarkController));
    }

    @Override
    public final void updateBookmark(long bookmarkId, String name, String url) {
        ExecutorHolder.POOL.execute(new BookmarkUpdateTask(this, bookmarkController, bookmarkId, name, url));
    }

    @Override
    public final void handleSelectedBookmark(long bookmarkId) {
        ExecutorHolder.POOL.execute(new QueryBookmarkTask(this, bookmarkController, bookmarkId));
    }

    @Override
    public final void deleteBookmarks(List<Long> bookmarkIds) {
        // Same copy rule for the ids, taken before the work is queued.
        ArrayList<Long> ids = new ArrayList<>(bookmarkIds);
        ExecutorHolder.SERIAL.execute(() -> {
            for (Long id : ids) {
                // Deletes one id at a time; nothing here reloads afterwards, so the list refreshes
                // only when reloadBookmarks or load is called.
                bookmarkController.bookmarkDb.deleteById(id);
            }
        });
    }
}
