/*
 * Responds to the search box's close and confirm events by refreshing the search screen through
 * showEmptyState. On confirm it first hides the soft keyboard.
 */
package gx;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.drasavik.main.business.shortcut.ui.activity.SearchShortcutActivity;
import com.drasavik.main.ui.view.DialogEditText;

/** The shortcut search box: each change searches again; the keyboard's action closes the keyboard. */
public final class TextListener implements DialogEditText.DialogEditTextListener {
    public final SearchShortcutActivity activity;

    public TextListener(SearchShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.showEmptyState();
    }

    @Override
    public void onConfirm() {
        // The system service can be null, so the keyboard is hidden only when the service exists,
        // using the search box's window token.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0);
        }
        activity.showEmptyState();
    }
}
