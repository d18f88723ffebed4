package lr;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Dialogs of the upgrade screens: dismiss one by tag, and the price-load error and billing
 * unavailable notices, which tell their subclass when they go away.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static void dismissDialog(FragmentActivity activity, String tag) {
        // A dialog shown in the same pass is committed first, so that it can be found and dismissed.
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /** A notice with one OK button; onDialogDismissed runs when it goes away. */
    public abstract static class NoticeDialogFragment extends BaseDialogFragment {
        public abstract int getMessageRes();

        public void onDialogDismissed() {
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new BaseDialogFragment.Builder(requireContext())
                    .setMessage(getMessageRes())
                    .setPositiveButton(R.string.ok, null)
                    .create();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            onDialogDismissed();
        }
    }

    /** The prices could not be loaded. */
    public static class ErrorDialogFragment extends NoticeDialogFragment {
        @Override
        public int getMessageRes() {
            return R.string.license_price_load_failed;
        }
    }

    /** The billing service is not available. */
    public static class ConfirmDialogFragment extends NoticeDialogFragment {
        @Override
        public int getMessageRes() {
            return R.string.license_billing_unavailable;
        }
    }

    /**
     * The product was bought with another account (argument "account"): the user may go on with
     * that account or contact us.
     */
    public abstract static class ActionDialogFragment extends BaseDialogFragment {
        public abstract void onFeedbackClicked();

        public abstract void onAccountChosen(String account);

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String account = requireArguments().getString("account");
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(requireContext());
            builder.message = getString(R.string.license_already_purchased, account);
            return builder.setPositiveButton(R.string.license_use_account, (dialog, which) -> onAccountChosen(account))
                    .setNegativeButton(R.string.feedback, (dialog, which) -> onFeedbackClicked())
                    .create();
        }
    }
}
