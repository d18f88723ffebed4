/*
 * Handles a failed SKU load for a RalviLinPresenter. The failure is always logged. If the
 * presenter still has a view, the failure is tracked as an "iab_load_price" failure for that
 * view's heading and reported as an exception, and a MultiTaskRunnable is posted through
 * AppContextHolder.
 */
package ralvilin;

import app.tracking.EventTracker;

import app.ui.tasks.MultiTaskRunnable;

import app.view.MvpView;

import billing.BillingError;

import com.welvelix.license.ui.presenter.RalviLinPresenter;

import common.AppContextHolder;
import core.ErrorReporter;

import java.util.HashMap;

import app.task.CancellableTask;

public final class UpgradeSkuFailureHandler {
    public final RalviLinPresenter presenter;
    public final boolean isFromSettings;

    public UpgradeSkuFailureHandler(RalviLinPresenter presenter, boolean isFromSettings) {
        super();
        this.presenter = presenter;
        this.isFromSettings = isFromSettings;
    }

    public final void onLoadSkuFailed(BillingError errorCode) {
        RalviLinPresenter.LOG.d(String.format("load pab iab items sku failed, error %s", errorCode), null);
        MvpView view = (MvpView) presenter.view;
        // Without a view, nothing is tracked, reported or posted; only the log line above remains.
        if (view == null) {
            return;
        }
        EventTracker tracker = EventTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("scene", view.getHeading());
        params.put("result", "failure");
        tracker.trackEvent("iab_load_price", params);
        ErrorReporter.getInstance().report(new RuntimeException(String.format("load iab items sku failure, error %s", errorCode)));
        int ordinal = errorCode.ordinal();
        // Error ordinals 0 and 1 both map to BILLING_SERVICE_UNAVAILABLE; any other ordinal, for
        // example 3, maps to OTHER.
        CancellableTask reason = ordinal != 0 && ordinal != 1 ? CancellableTask.OTHER : CancellableTask.BILLING_SERVICE_UNAVAILABLE;
        AppContextHolder.post(new MultiTaskRunnable(2, this, reason));
    }
}
