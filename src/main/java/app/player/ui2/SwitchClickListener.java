/*
 * One click listener class serves two targets, selected by type. Type 0 treats target as a
 * subtitle search sheet, and any other value treats it as a file details dialog to dismiss.
 */
package app.player.ui2;

import android.view.View;

import app.dialog.FileDetailsDialogFragment;
import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;

public final class SwitchClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public SwitchClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SubtitleOnlineSearchSheetView subtitleOnlineSearchSheetView = (SubtitleOnlineSearchSheetView) this.target;
                // While the keyboard is open, a click only hides it and clears focus; a later
                // click with the keyboard closed dismisses the sheet.
                if (subtitleOnlineSearchSheetView.isKeyboardShowing()) {
                    subtitleOnlineSearchSheetView.hideKeyboard();
                    View view2 = subtitleOnlineSearchSheetView.searchInput;
                    if (view2 != null) {
                        view2.clearFocus();
                        return;
                    }
                    return;
                }
                subtitleOnlineSearchSheetView.dismiss();
                return;
            // target must be a FileDetailsDialogFragment in this branch, otherwise the cast
            // throws.
            default:
                ((FileDetailsDialogFragment) this.target).dismiss();
                return;
        }
    }
}
