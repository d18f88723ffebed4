package com.applovin.impl.sdk.nativeAd;

import com.drasavik.main.ui.presenter.WebBrowserPresenter;

import app.ads.loader.WebBrowserTabController;
import common.AppContextHolder;
import contract.WebBrowserView;

/**
 * Merged lambda: case 1 counts the browser's tabs for a WebBrowserPresenter and shows the count
 * in its tab.
 */
public final class h_2 implements Runnable {
    public final Object target;
    public final int kind;

    public h_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
            default: {
                WebBrowserPresenter presenter = (WebBrowserPresenter) target;
                WebBrowserView view = (WebBrowserView) presenter.view;
                if (view == null || view.getContext() == null) {
                    return;
                }
                int count = WebBrowserTabController.getInstance(view.getContext()).countTabGroups();
                AppContextHolder.post(() -> {
                    WebBrowserView current = (WebBrowserView) presenter.view;
                    if (current != null) {
                        current.updateTabCount(count);
                    }
                });
            }
        }
    }
}
