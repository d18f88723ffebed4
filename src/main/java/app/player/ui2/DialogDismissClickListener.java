/*
 * Click handler that only dismisses the subtitle search result sheet it was built with; the
 * clicked view is ignored.
 */
package app.player.ui2;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.SubtitleSearchResultSheetView;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final SubtitleSearchResultSheetView dialog;

    public DialogDismissClickListener(final SubtitleSearchResultSheetView dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
    }
}
