/*
 * Confirm variant of the bottom tips dialog. A negative click sets a parent fragment result under
 * "REQUEST_KEY" with "ARGUMENTS_NEGATIVE_CLICK" true and then dismisses; a positive click only
 * dismisses.
 */
package app.dialog;

import android.os.Bundle;

public class ConfirmTipsDialog extends BottomTipsDialog {
    @Override
    public void onNegativeClicked() {
        Bundle result = new Bundle();
        result.putBoolean("ARGUMENTS_NEGATIVE_CLICK", true);
        getParentFragmentManager().setFragmentResult("REQUEST_KEY", result);
        dismiss();
    }

    @Override
    public void onPositiveClicked() {
        dismiss();
    }
}
