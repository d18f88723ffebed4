/*
 * Opens the soft keyboard for the subtitle search field when the watched view gains focus; losing
 * focus does nothing.
 */
package app.player.ui2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;

public final class InputFocusListener implements View.OnFocusChangeListener {
    public final SubtitleOnlineSearchSheetView sheetView;

    public InputFocusListener(SubtitleOnlineSearchSheetView subtitleOnlineSearchSheetView) {
        this.sheetView = subtitleOnlineSearchSheetView;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        View inputView;
        if (z) {
            inputView = this.sheetView.searchInput;
            if (inputView == null) {
                // With no search field there is nothing to show the keyboard for.
                return;
            }
            if (this.sheetView.getContext() != null) {
                InputMethodManager service = (InputMethodManager) this.sheetView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (service != null) {
                    // showSoftInput acts on the view holding input focus, so the search field
                    // takes focus first; SHOW_IMPLICIT marks the request as not explicitly made by
                    // the user.
                    inputView.requestFocus();
                    service.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    }
}
