package app.player.ui2;

import android.view.View;

/**
 * Click listener that dismisses the subtitle sheet when tapped.
 */
public final class DismissClickListener3 implements View.OnClickListener {
    public final SubtitleSheetView dialog;

    public DismissClickListener3(SubtitleSheetView dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The view argument is ignored; any tap dismisses.
        dialog.dismiss();
    }
}
