/*
 * Holds one target that is used in two ways. A title bar dismiss request casts it to
 * SubtitleFileBrowserSheetView and dismisses it. e casts it to
 * DeleteTaskProgressDialog.DeleteCallback and calls it according to boolean flags in the bundle.
 */
package app.player.ui2;

import android.os.Bundle;

import androidx.fragment.app.o0_2;
import app.dialog.DeleteTaskProgressDialog;
import com.welvelix.thvideoplayer.ui.view.BottomSheetTitleBar;
import com.welvelix.thvideoplayer.ui.view.SubtitleFileBrowserSheetView;

/**
 * Dismisses a sheet on request from its title bar, or forwards fragment results to a delete callback
 */
public final class SheetDismissListener implements BottomSheetTitleBar.DismissListener, o0_2 {

    public final Object target;

    public SheetDismissListener(Object target) {
        this.target = target;
    }

    @Override
    public void onDismissRequested() {
        ((SubtitleFileBrowserSheetView) target).dismiss();
    }

    @Override
    public void e(Bundle bundle, String requestKey) {
        DeleteTaskProgressDialog.DeleteCallback callback = (DeleteTaskProgressDialog.DeleteCallback) target;
        // Both flags default to false and are checked on their own. A bundle with both set calls
        // onConfirmed and then onDismiss, and a bundle with neither calls nothing.
        if (bundle.getBoolean("is_cancelled", false)) {
            callback.onConfirmed();
        }
        if (bundle.getBoolean("is_dismissed", false)) {
            callback.onDismiss();
        }
    }

}
