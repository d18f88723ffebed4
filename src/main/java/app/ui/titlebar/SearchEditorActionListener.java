/*
 * Handles the search box's keyboard action: on a search action or an Enter key, it removes focus
 * from the edit text and hides the soft keyboard.
 */
package app.ui.titlebar;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

/**
 * Hides the keyboard after the user submits a search query.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final TitleBar titleBar;
    public final TitleBar.SearchBox searchItem;

    public SearchEditorActionListener(TitleBar titleBar, TitleBar.SearchBox searchItem) {
        this.titleBar = titleBar;
        this.searchItem = searchItem;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter key counts too; a null event means the action came from the soft
        // keyboard alone.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            searchItem.editText.clearFocus();
            InputMethodManager imm = (InputMethodManager)
                    titleBar.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // true is returned only when the keyboard was hidden; if the input service is missing,
            // focus is still cleared but false lets default handling run.
            if (imm != null) {
                imm.hideSoftInputFromWindow(titleBar.getApplicationWindowToken(), 0);
                return true;
            }
        }
        return false;
    }
}
