/*
 * Submits the name typed in CreateAlbumDialog when the keyboard reports Done or Enter. The text
 * and the dialog are queued on the shared executor, and then the keyboard is hidden.
 */
package app.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import common.ExecutorHolder;

public final class CreateAlbumSubmitListener implements TextView.OnEditorActionListener {
    public final CreateAlbumDialog dialog;

    public CreateAlbumSubmitListener(CreateAlbumDialog createAlbumDialog) {
        this.dialog = createAlbumDialog;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Passes for a null event (IME action) or a key-down only, so a hardware Enter's
        // down-then-up pair fires once. Action id 6 is Done and key code 66 is Enter.
        if ((keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                && (actionId == 6 || (keyEvent != null && keyEvent.getKeyCode() == 66))) {
            CreateAlbumDialog createAlbumDialog = this.dialog;
            // The name is passed as typed, untrimmed and possibly empty.
            String albumName = String.valueOf(createAlbumDialog.albumNameInput.getText());
            // The task receives selector 3 along with the dialog and the name.
            com.ironsource.sdk.controller.p0_2 task = new com.ironsource.sdk.controller.p0_2(3, createAlbumDialog, albumName);
            ExecutorHolder.executor.execute(task);
            InputMethodManager inputMethodManager = (InputMethodManager) createAlbumDialog.requireContext().getSystemService("input_method");
            if (inputMethodManager != null) {
                View view = createAlbumDialog.getView();
                if (view != null) {
                    // Returns true only after hiding the keyboard; with no manager or no view, it
                    // returns false even though the task is queued.
                    inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    return true;
                }
            }
        }
        return false;
    }
}
