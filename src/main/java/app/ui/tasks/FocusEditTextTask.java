/*
 * Runs one of two UI actions chosen by kind. Kind 0 forwards a bottom-dialog result to a web
 * browser view; any other kind focuses an EditText in a RenameDialog2 and opens the soft keyboard
 * for it. The two Object arguments are cast to the types the chosen branch expects, so a mismatch
 * with kind throws ClassCastException.
 */
package app.ui.tasks;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.dialog.RenameDialog2;
import common.Logger2;
import download.VideoResultStore;
import app.ui.view.WebBrowserView;

import com.drasavik.main.ui.presenter.WebBrowserPresenter;

public final class FocusEditTextTask implements Runnable {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public FocusEditTextTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.arg1 = first;
        this.arg2 = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.arg2;
        Object first = this.arg1;
        switch (kind) {
            case 0:
                WebBrowserPresenter webBrowserPresenter = (WebBrowserPresenter) first;
                VideoResultStore.ResultEvent result = (VideoResultStore.ResultEvent) second;
                Logger2 logger2 = WebBrowserPresenter.LOG;
                WebBrowserView webBrowserView = (WebBrowserView) webBrowserPresenter.view;
                // Skips quietly when the presenter has no view or no result arrived.
                if (webBrowserView != null && result != null) {
                    webBrowserView.onBottomDialogResult(result.value);
                    return;
                }
                return;
            default:
                RenameDialog2 renameDialog2 = (RenameDialog2) first;
                EditText editText = (EditText) second;
                // Focusability is set first because requestFocus returns false on a view that
                // cannot take focus.
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                // After focusing, the keyboard is requested through the "input_method" service
                // (Context.INPUT_METHOD_SERVICE) with flag 1, which is
                // InputMethodManager.SHOW_IMPLICIT.
                editText.requestFocus();
                ((InputMethodManager) renameDialog2.requireContext().getSystemService("input_method")).showSoftInput(editText, 1);
                return;
        }
    }
}
