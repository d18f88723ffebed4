/*
 * Callback for the second field of TwoLineEditDialogFragment: closing the field rechecks whether
 * both fields hold text and sets the confirm button to match, and confirming hides the soft
 * keyboard using the first field's window token, which belongs to the same dialog window.
 */
package app.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.drasavik.main.ui.view.DialogEditText;

public final class SecondEditListener implements DialogEditText.DialogEditTextListener {
    public final TwoLineEditDialogFragment fragment;

    public SecondEditListener(TwoLineEditDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        TwoLineEditDialogFragment.updateConfirmState(fragment);
    }

    @Override
    public void onConfirm() {
        InputMethodManager imm = (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.firstEdit.getWindowToken(), 0);
    }
}
