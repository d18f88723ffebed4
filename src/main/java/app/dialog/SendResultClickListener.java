/*
 * Click handler on the app navigation dialog that posts an empty result under its request key to
 * the parent fragment manager, then dismisses with state loss allowed.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

public final class SendResultClickListener  implements View.OnClickListener{
    public final AppNavigationDialogFragment dialog;
    public SendResultClickListener(AppNavigationDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        AppNavigationDialogFragment dialogFragment = this.dialog;
        dialogFragment.getParentFragmentManager().setFragmentResult("request_key_twitter", new Bundle());
        dialogFragment.dismissAllowingStateLoss();
    }
}
