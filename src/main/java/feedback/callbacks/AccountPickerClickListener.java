/*
 * Handles a dialog button by opening the Play services account chooser, limited to accounts of
 * type "com.google". It then stores an AccountPickerConsumer in the activity's accountConsumer;
 * that consumer writes a String it is given into contactEdit and hides the keyboard.
 */
package feedback.callbacks;

import android.content.DialogInterface;

import com.google.android.gms.common.AccountPicker;
import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import java.util.Collections;

public final class AccountPickerClickListener implements DialogInterface.OnClickListener {
    public final AdvancedFeedbackActivity activity;

    public AccountPickerClickListener(final AdvancedFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int type) {
        final AccountPicker.AccountChooserOptions options = new AccountPicker.AccountChooserOptions.Builder().setAllowableAccountsTypes(Collections.singletonList("com.google")).build();
        activity.startActivityForResult(AccountPicker.newChooseAccountIntent(options), 32);
        // The consumer can be stored after the chooser is launched, because the result of
        // startActivityForResult arrives only after this handler has returned.
        activity.accountConsumer = new AccountPickerConsumer(activity);
    }
}
