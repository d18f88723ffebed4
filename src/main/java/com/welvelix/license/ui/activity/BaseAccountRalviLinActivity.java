/*
 * Adds login handling to the purchase screen base. Token problems reported through onEvent, or
 * through setPosition with codes 5 and 6, either close the screen or pass null to the presenter's
 * showTitle; every other case falls through to the base class. onSearch opens an account dialog
 * fragment whose callbacks either start the feedback screen or hand the chosen account back to the
 * presenter through showTitle. getAccessMode reports LOGIN for every screen built on this class.
 */
package com.welvelix.license.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import feedbackconfig.FeedbackHelper;

import app.data.DownloadEventDispatcher;

import app.view.PlaybackView;
import app.view.TitleView;

import lr.DialogHelper;

import app.task.ActionTarget;

import pdownloader.social.media.saver.video.downloader.R;

public abstract class BaseAccountRalviLinActivity<P extends TitleView> extends BaseRalviLinActivity<P> implements PlaybackView {

	@Override
	public final void onEvent(ActionTarget actionTarget) {
		// A missing token shows a short toast and then closes the screen, so no purchase flow
		// continues without a login.
		if (actionTarget == ActionTarget.NO_USER_TOKEN) {
			Toast.makeText(getApplicationContext(), R.string.please_login_first, Toast.LENGTH_SHORT).show();

			dismiss();
		} else if (actionTarget == ActionTarget.USER_TOKEN_INVALID) {
			Toast.makeText(getApplicationContext(), R.string.login_invalid, Toast.LENGTH_SHORT).show();

			// An invalid token keeps the screen open and passes null to the presenter's showTitle.
			presenterHolder.getPresenter().showTitle(null);

		} else {
			// Any other target goes to the base handling, which shows either the billing dialog or
			// a restore-failed toast.
			super.onEvent(actionTarget);
		}
	}

	@Override
	public final void onSearch(String account) {
		AlreadyPurchasedDialogFragment alreadyPurchasedDialogFragment = new AlreadyPurchasedDialogFragment();
		Bundle args = new Bundle();
		// The fragment reads the account from its arguments under the "account" key.
		args.putString("account", account);
		alreadyPurchasedDialogFragment.setArguments(args);
		alreadyPurchasedDialogFragment.showSafely(this, "AlreadyPurchasedPlayIabLicenseDialogFragment");
	}

	public static class AlreadyPurchasedDialogFragment extends lr.DialogHelper.ActionDialogFragment {

		@Override
		public final void onFeedbackClicked() {
			Activity activity = getActivity();
			// getActivity is null once the fragment is detached, so a late click does nothing.
			if (activity == null) {
				return;
			}

			// When feedback is not available, the click is silently ignored.
			if (FeedbackHelper.isAvailable()) {
				activity.startActivity(new Intent(activity, FeedbackActivity.class));
			}
		}

		@Override
		public final void onAccountChosen(String account) {
			// The cast assumes that the host activity extends this class.
			BaseAccountRalviLinActivity activity = (BaseAccountRalviLinActivity) getActivity();
			if (activity == null) {
				return;
			}

			((TitleView) activity.presenterHolder.getPresenter()).showTitle(account);
		}
	}

	@Override
	public final DownloadEventDispatcher getAccessMode() {
		return DownloadEventDispatcher.LOGIN;
	}

	@Override
	public final void setPosition(int errorCode) {
		// Code 5 gets the same handling as NO_USER_TOKEN in onEvent, and code 6 the same as
		// USER_TOKEN_INVALID, except that the toasts here are long. Other codes fall back to the
		// base pay-failed toast.
		if (errorCode == 5) {
			Toast.makeText(this, getString(R.string.please_login_first), Toast.LENGTH_LONG).show();

			dismiss();

		} else if (errorCode == 6) {
			Toast.makeText(this, getString(R.string.login_invalid), Toast.LENGTH_LONG).show();

			presenterHolder.getPresenter().showTitle(null);

		} else {
			super.setPosition(errorCode);
		}
	}
}
