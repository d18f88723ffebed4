package com.ironsource;

import android.os.Handler;
import android.os.Looper;

import com.drasavik.main.ui.presenter.WebBrowserHistoryPresenter;

import contract.WebBrowserHistoryView;
import history.HistoryCursorHolder;

/**
 * Merged lambda: case 1 loads the browsing history of a WebBrowserHistoryPresenter off the main
 * thread and hands the cursor to its view on the main thread.
 */
public final class kh_2 implements Runnable {
    public final Object target;
    public final int kind;

    public kh_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
            default: {
                WebBrowserHistoryPresenter presenter = (WebBrowserHistoryPresenter) target;
                HistoryCursorHolder cursor = presenter.historyDatabase.queryAll();
                new Handler(Looper.getMainLooper()).post(() -> {
                    WebBrowserHistoryView view = (WebBrowserHistoryView) presenter.view;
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
