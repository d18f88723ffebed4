/*
 * Dismisses one of two kinds of target on click, chosen by kind. 0 dismisses a
 * SubtitleFileBrowserSheetView, and any other value dismisses a DeleteTaskProgressDialog.
 */
package app.player.ui2;

import android.view.View;

import app.dialog.DeleteTaskProgressDialog;
import com.welvelix.thvideoplayer.ui.view.SubtitleFileBrowserSheetView;

public final class DismissClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public DismissClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // target must be of the type cast for its kind, or the click throws ClassCastException.
        switch (kind) {
            case 0:
                ((SubtitleFileBrowserSheetView) target).dismiss();
                break;
            default:
                ((DeleteTaskProgressDialog) target).dismiss();
                break;
        }
    }

}
