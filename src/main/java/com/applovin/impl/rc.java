/*
 * Hands the value that BookmarksPresenter looked up to its view's edit screen; every kind runs
 * this branch, since case 1 falls into default.
 */
package com.applovin.impl;

import com.drasavik.main.ui.presenter.BookmarksPresenter;

import app.model.ShortcutItem;
import bookmark.BookmarkView;

/**
 * Merged lambda: case 1 opens the edit screen of the bookmark a BookmarksPresenter looked up.
 */
public final class rc implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public rc(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
            default: {
                BookmarkView view = (BookmarkView) ((BookmarksPresenter) target).view;
                // A detached view or a null value skips the call, so the cast to ShortcutItem only
                // ever sees a non-null value.
                if (view != null && value != null) {
                    view.openEditFragment((ShortcutItem) value);
                }
            }
        }
    }
}
