/*
 * Submits the album name typed in AddToAlbumDialog when the keyboard's Done action or the Enter
 * key fires. The text and the dialog go to a task on the shared executor, and then the keyboard is
 * hidden.
 */
package app.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import common.ExecutorHolder;

public final class AlbumNameSubmitListener implements TextView.OnEditorActionListener {
    public final AddToAlbumDialog dialog;

    public AlbumNameSubmitListener(AddToAlbumDialog addToAlbumDialog) {
        this.dialog = addToAlbumDialog;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // A null event (IME action) or a key-down event passes, so a hardware Enter press, which
        // sends down then up, runs once. Action id 6 is Done and key code 66 is Enter.
        if ((keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                && (actionId == 6 || (keyEvent != null && keyEvent.getKeyCode() == 66))) {
            AddToAlbumDialog addToAlbumDialog = this.dialog;
            // The text is passed untrimmed, and an empty string is passed as well.
            String albumName = String.valueOf(addToAlbumDialog.albumNameInput.getText());
            com.applovin.impl.mediation.y_2 task = new com.applovin.impl.mediation.y_2(4, addToAlbumDialog, albumName);
            ExecutorHolder.executor.execute(task);
            InputMethodManager inputMethodManager = (InputMethodManager) addToAlbumDialog.requireContext().getSystemService("input_method");
            if (inputMethodManager != null) {
                View view = addToAlbumDialog.getView();
                if (view != null) {
                    // Returns true only when the keyboard was hidden; if the manager or view is
                    // missing it returns false, though the task is already queued.
                    inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    return true;
                }
            }
        }
        return false;
    }
}
