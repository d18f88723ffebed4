/*
 * Deferred view update. run() hides the view's list and shows the given items with their
 * SkuListConfig. Only when restore is true does it also ask the handler's presenter to load
 * purchases, passing false.
 */
package ralvilin;

import app.view.MvpView;

import billing.SkuListConfig;

import java.util.ArrayList;

public final class UpgradeRunnable implements Runnable {
    public final UpgradeSkuFailureHandler handler;
    public final MvpView view;
    public final ArrayList items;
    public final SkuListConfig callback;
    public final boolean restore;

    public UpgradeRunnable(UpgradeSkuFailureHandler handler, MvpView view, ArrayList items,
                           SkuListConfig callback, boolean restore) {
        super();
        this.handler = handler;
        this.view = view;
        this.items = items;
        this.callback = callback;
        this.restore = restore;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MvpView view = this.view;
        // Hiding comes first, then the items and config are handed to the same view in one pass.
        view.hideList();
        view.showItems(items, callback);
        if (restore) {
            handler.presenter.loadPurchases(false);
        }
    }
}
