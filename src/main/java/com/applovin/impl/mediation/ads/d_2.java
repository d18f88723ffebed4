/*
 * Looks up the address screen's history and posts the resulting cursor to the presenter's view;
 * every kind runs this same branch because case 1 falls into default.
 */
package com.applovin.impl.mediation.ads;

import com.drasavik.main.ui.presenter.WebBrowserEditUrlPresenter;

import common.AppContextHolder;
import contract.WebBrowserEditUrlView;
import history.HistoryCursorHolder;

/**
 * Merged lambda: case 1 looks up the history matching the text typed on the address screen (all
 * of it for an empty text) and shows it.
 */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public d_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
            default: {
                WebBrowserEditUrlPresenter presenter = (WebBrowserEditUrlPresenter) target;
                // A null argument and a blank one both become "", which takes the queryAll branch;
                // "  foo " is trimmed to "foo" before matching.
                String text = arg == null ? "" : ((String) arg).trim();
                if (presenter.historyManager == null) {
                    return;
                }
                HistoryCursorHolder cursor = text.isEmpty() ? presenter.historyManager.queryAll()
                        : presenter.historyManager.queryMatching(text);
                AppContextHolder.post(() -> {
                    WebBrowserEditUrlView view = (WebBrowserEditUrlView) presenter.view;
                    // The view may be gone by the time the posted code runs, so the cursor is
                    // closed here instead of being left open with no owner.
                    if (view == null) {
                        cursor.close();
                        return;
                    }
                    view.showHistory(cursor);
                });
            }
        }
    }
}
