/*
 * Screen contract for loading state, Sku purchase and status messages.
 */
package app.view;

import billing.Sku;
import app.mvp.PresenterLifecycle;

public interface BaseView extends PresenterLifecycle {
    void setLoading(boolean loading);

    void purchase(Sku sku);

    void showStatus(String str, boolean flag);
}
