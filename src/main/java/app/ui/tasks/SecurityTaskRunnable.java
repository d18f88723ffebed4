/*
 * Type 0 hands a loaded security question to the verify presenter and its view. Any other type
 * tells MediationInitializer that an init wait has finished, passing the timer's owner and the
 * callback.
 */
package app.ui.tasks;

import app.ads3.MediationInitCallback;
import contract.VerifySecurityQuestionView;
import rewardedads.InitWaitTimer;
import mediation.MediationInitializer;
import app.model.AnswerResponse;

import com.drasavik.main.ui.presenter.VerifySecurityQuestionPresenter;

public final class SecurityTaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public SecurityTaskRunnable(final int type, final Object first, final Object second) {
        super();
		this.type = type;
		this.first = first;
		this.second = second;
    }

	@Override
	public final void run() {
		switch (this.type) {
		case 0:
			final VerifySecurityQuestionPresenter verifySecurityQuestionPresenter = (VerifySecurityQuestionPresenter) this.first;
			final AnswerResponse securityQuestion = (AnswerResponse) this.second;
			final VerifySecurityQuestionView view = (VerifySecurityQuestionView) verifySecurityQuestionPresenter.view;
			if (view != null) {
				// The question is stored on the presenter only when a view exists, so a run with
				// no view leaves the earlier question in place and shows nothing.
				verifySecurityQuestionPresenter.securityQuestion = securityQuestion;
				view.showSecurityQuestion(securityQuestion);
			}
			break;
		default:
			final InitWaitTimer initWaitTimer = (InitWaitTimer) this.first;
			final MediationInitCallback mediationInitCallback = (MediationInitCallback) this.second;
			MediationInitializer.notifyInitWaitFinished(initWaitTimer.owner, mediationInitCallback);
			break;
		}
	}
}
