/*
 * Holds two objects whose types depend on kind, and passes a result from one to the other. It
 * delivers a security answer to the security view, query data to an async callback, or an ad-load
 * failure to an ad unit's listener callback.
 */
package app.ui.tasks;

import com.google.android.gms.ads.LoadAdError;
import com.drasavik.main.ui.presenter.SetSecurityPresenter;
import common.AdError2;
import contract.SetSecurityView;
import gam.GamAdUnit;
import app.model.AnswerResponse;
import query.AsyncQuery;

public final class SecurityResultTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public SecurityResultTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final SetSecurityPresenter presenter = (SetSecurityPresenter) this.first;
                final AnswerResponse answerResponse = (AnswerResponse) this.second;
                final SetSecurityView view = (SetSecurityView) presenter.view;
                // The answer is dropped if the presenter's view has detached.
                if (view != null) {
                    view.showSecurityQuestion(answerResponse);
                }
                return;
            case 1:
                final AsyncQuery.Callback callback = (AsyncQuery.Callback) this.first;
                final AsyncQuery.Result result = (AsyncQuery.Result) this.second;
                // Only result.data is passed to the callback, not the whole result object.
                callback.onSuccess(result.data);
                return;
            default:
                final GamAdUnit.LoadListener listener = (GamAdUnit.LoadListener) this.first;
                final LoadAdError loadAdError = (LoadAdError) this.second;
                // The platform error's code and message are copied into an AdError2 marked
                // LOAD_FAILED. The listener's own ad unit is passed along with it.
                listener.callback.onAdUnitFailed(listener.adUnit, new AdError2(AdError2.LOAD_FAILED, loadAdError.getCode(), loadAdError.getMessage()));
                return;
        }
    }
}
