/*
 * Every kind redraws the bookmarks presenter's list through its view, for example after the
 * bookmarks were reordered.
 */
package com.ironsource;

import com.drasavik.main.ui.presenter.BookmarksPresenter;

import bookmark.BookmarkView;

/**
 * Merged lambda: case 1 refreshes the bookmark list after its new order was saved.
 */
public final class bj_2 implements Runnable {
    public final Object target;
    public final int kind;

    public bj_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
            default: {
                // A null view means the screen has detached, so the refresh is skipped instead of
                // failing.
                BookmarkView view = (BookmarkView) ((BookmarksPresenter) target).view;
                if (view != null) {
                    view.refreshList();
                }
            }
        }
    }
}
