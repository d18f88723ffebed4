/*
 * Runs the shared flow of a license purchase screen. onCreate registers a result launcher and lets
 * the subclass build its views, then requires a non-empty sku config JSON and hands it to the
 * presenter's showStatus. The other methods are view callbacks that the presenter drives, and they
 * show toasts or dialogs. Progress dialogs are fragments keyed by tag
 * ("PreparingPurchaseDialogFragment", "ConfirmingPurchaseDialogFragment", "refreshing_license"),
 * and the matching dismiss methods close them by the same tag. The billing-unavailable and
 * price-load-failed dialogs finish the activity when they are dismissed. The purchase scene and
 * event parameters come from intent extras.
 */
package com.welvelix.license.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import app.callbacks.ActivityResultHandler;

import analytics.FlacConstructorLoader;

import com.ironsource.adqualitysdk.sdk.R;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import ui.actions.ActionClickListener;
import ui.actions.DismissClickListener;

import app.view.BaseView;
import app.view.MvpView;

import lr.DialogHelper;

import app.task.ActionTarget;
import app.task.CancellableTask;

public abstract class BaseRalviLinActivity<P extends BaseView> extends ThemedBaseActivity<P> implements MvpView {

	public static final int PURCHASE_REQUEST_CODE = 0;

	/**
	 * Called from onCreate before the config is read or given to the presenter. Subclasses set
	 * their content view and look up their views here.
	 */
	public abstract void initViews();

	/**
	 * Must return a non-empty string, or onCreate throws.
	 */
	public abstract String getSkuConfigJson();
	public ActivityResultLauncher<Intent> purchaseLauncher;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// androidx requires result launchers to be registered before the activity reaches STARTED,
		// which is why this happens in onCreate.
		purchaseLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this));
		initViews();
		String skuConfigJson = getSkuConfigJson();
		// A null or empty config throws IllegalArgumentException and aborts creation of the
		// screen.
		if (TextUtils.isEmpty(skuConfigJson)) {
			throw new IllegalArgumentException("No sku list config json.");
		}

		presenterHolder.getPresenter().showStatus(skuConfigJson, true);
	}

	@Override
	public final Context getContext() {
		return this;
	}


	@Override
	public final void clearSelection() {
		Toast.makeText(getApplicationContext(), pdownloader.social.media.saver.video.downloader.R.string.toast_no_pro_purchased, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSelectFile(String message) {
		// Non-cancelable dialog: the positive button passes the message to an ActionClickListener,
		// and the negative button only dismisses. showError opens it for error code 3.
		Dialog dialog = new AlertDialog.Builder(this)
				.setCancelable(false)
				.setMessage(pdownloader.social.media.saver.video.downloader.R.string.dialog_message_license_paused_to_resume)
				.setPositiveButton(pdownloader.social.media.saver.video.downloader.R.string.dialog_button_resume, new ActionClickListener(0, this, message))
				.setNegativeButton(R.string.cancel, new DismissClickListener()).create();

		// Binds the dialog to this activity.
		dialog.setOwnerActivity(this);
		dialog.show();
	}


	@Override
	public final void onBack() {
		Toast.makeText(getApplicationContext(), getString(pdownloader.social.media.saver.video.downloader.R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
	}


	@Override
	public final void onClose() {
		lr.DialogHelper.dismissDialog(this, "PreparingPurchaseDialogFragment");
	}

	/**
	 * Default for any code is a pay-failed toast; subclasses may intercept specific codes first.
	 */
	@Override
	public void setPosition(int errorCode) {

		Toast.makeText(getApplicationContext(), getString(pdownloader.social.media.saver.video.downloader.R.string.pay_failed), Toast.LENGTH_SHORT).show();

	}

	/**
	 * Default just shows a toast; the account subclass replaces this with a dialog.
	 */
	@Override
	public void onSearch(String account) {
		Toast.makeText(this, getString(pdownloader.social.media.saver.video.downloader.R.string.dialog_message_already_purchase_iab_license), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void showConfirmingPurchase() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("ConfirmingPurchaseDialogFragment");
		// If a dialog with this tag already exists, nothing happens, so repeated calls show one
		// dialog.
		if (fragment != null) {
			return;
		}

		Context context = getApplicationContext();
		ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
		parameter.message = context.getString(R.string.loading);
		parameter.title = null;
		ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
		Bundle args = new Bundle();
		args.putParcelable("parameter", parameter);
		progressDialogFragment.setArguments(args);
		// No cancel listener is attached; hideProgress removes this dialog by the same tag.
		progressDialogFragment.cancelListener = null;
		progressDialogFragment.showSafely(this, "ConfirmingPurchaseDialogFragment");
	}

	@Override
	public final void onDismiss() {
		Toast.makeText(getApplicationContext(), getString(pdownloader.social.media.saver.video.downloader.R.string.msg_network_error), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onAction(CancellableTask cancellableTask) {
		// BILLING_SERVICE_UNAVAILABLE opens the billing dialog. Every other task value opens the
		// price-load-failed dialog. The two dialogs use different tags.
		if (cancellableTask == CancellableTask.BILLING_SERVICE_UNAVAILABLE) {
			BillingUnavailableDialogFragment billingUnavailableDialogFragment = new BillingUnavailableDialogFragment();
			billingUnavailableDialogFragment.showSafely(this, "GPBillingUnavailableDialogFragment");
		} else {
			PriceLoadFailedDialogFragment priceLoadFiledDialogFragment = new PriceLoadFailedDialogFragment();
			priceLoadFiledDialogFragment.showSafely(this, "GPPriceLaidFailedDialogFragment");
		}
	}

	public static class PriceLoadFailedDialogFragment extends lr.DialogHelper.ErrorDialogFragment {

		@Override
		public final void onDialogDismissed() {
			Activity activity = getActivity();
			if (activity == null) {
				return;
			}

			// Closes the whole screen once the error dialog is dismissed.
			activity.finish();
		}
	}

	@Override
	public void onEvent(ActionTarget actionTarget) {
		// This target opens the same billing dialog that onAction uses. Any other target shows a
		// restore-failed toast.
		if (actionTarget == ActionTarget.BILLING_SERVICE_AVAILABLE) {
			BillingUnavailableDialogFragment billingUnavailableDialogFragment = new BillingUnavailableDialogFragment();
			billingUnavailableDialogFragment.showSafely(this, "GPBillingUnavailableDialogFragment");
		} else {
			Toast.makeText(getApplicationContext(), pdownloader.social.media.saver.video.downloader.R.string.restore_failed, Toast.LENGTH_SHORT).show();
		}
	}

	public static class BillingUnavailableDialogFragment extends lr.DialogHelper.ConfirmDialogFragment {

		@Override
		public final void onDialogDismissed() {
			Activity activity = getActivity();
			if (activity == null) {
				return;
			}

			activity.finish();
		}
	}

	@Override
	public final void showPreparingPurchase() {
		// Same duplicate guard as showConfirmingPurchase; onClose dismisses by this tag.
		if (getSupportFragmentManager().findFragmentByTag("PreparingPurchaseDialogFragment") != null) {
			return;
		}
		Context context = getApplicationContext();
		ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
		parameter.message = context.getString(R.string.loading);
		parameter.title = null;
		ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
		Bundle args = new Bundle();
		args.putParcelable("parameter", parameter);
		progressDialogFragment.setArguments(args);
		progressDialogFragment.cancelListener = null;
		progressDialogFragment.showSafely(this, "PreparingPurchaseDialogFragment");
	}

	@Override
	public final Bundle getExtras() {
		Intent intent = getIntent();
		// Intent.getBundleExtra returns null when the extra is absent.
		return intent.getBundleExtra("purchase_event_parameters");
	}


	@Override
	public final String getHeading() {
		Intent intent = getIntent();
		String purchaseScene = intent.getStringExtra("purchase_scene");
		// A null or empty scene gives "default"; otherwise the result comes from concatStrings
		// with the "default_" prefix.
		if (!TextUtils.isEmpty(purchaseScene)) {
			return FlacConstructorLoader.concatStrings("default_", purchaseScene);
		} else {
			return "default";
		}
	}

	@Override
	public final void showError(int errorCode, String message) {

		// The downgrade toast shows for every code; only code 3 also opens the resume dialog with
		// the message.
		Toast.makeText(this, pdownloader.social.media.saver.video.downloader.R.string.license_downgraded, Toast.LENGTH_LONG).show();


		if (errorCode == 3) {
			onSelectFile(message);
		}
	}


	@Override
	public final void hideProgress() {
		lr.DialogHelper.dismissDialog(this, "ConfirmingPurchaseDialogFragment");
	}

	@Override
	public final void dismissRefreshingLicense() {
		lr.DialogHelper.dismissDialog(this, "refreshing_license");
	}


	/**
	 * Shows a progress dialog tagged "refreshing_license", which dismissRefreshingLicense closes.
	 * Unlike the other two show methods, it does not look for an existing fragment with that tag
	 * first.
	 */
	@Override
	public final void hideLoading() {
		Context context = getApplicationContext();
		ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
		parameter.message = context.getString(R.string.loading);
		parameter.title = null;
		ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
		Bundle args = new Bundle();
		args.putParcelable("parameter", parameter);
		progressDialogFragment.setArguments(args);
		progressDialogFragment.cancelListener = null;
		progressDialogFragment.showSafely(this, "refreshing_license");
	}

}
