package com.mbridge.msdk.config.component.common.network.retry;

import com.drasavik.main.ui.presenter.WebBrowserManageTabPresenter;

import app.ads.loader.WebBrowserTabController;
import common.AppContextHolder;
import contract.WebBrowserManageTabView;

/**
 * Merged lambda: case 1 closes every browser tab of a WebBrowserManageTabPresenter (tab files,
 * tab groups and their tabs) and tells its view which tab ids went.
 */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
            default: {
                WebBrowserManageTabPresenter presenter = (WebBrowserManageTabPresenter) target;
                WebBrowserTabController controller = presenter.tabDatabase;
                long[] tabIds = controller.getAllTabIds();
                controller.deleteAllTabs();
                AppContextHolder.post(() -> {
                    WebBrowserManageTabView view = (WebBrowserManageTabView) presenter.view;
                    if (view != null) {
                        view.onTabsRemoved(tabIds);
                    }
                });
            }
        }
    }
}
