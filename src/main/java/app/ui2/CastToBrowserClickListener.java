/*
 * Click handler for the cast-detection dialog: it dismisses the dialog, then posts an empty
 * "cast_to_browser" result to the dialog's parent fragment manager for whichever listener is
 * registered on that key.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import common.Logger2;

public final class CastToBrowserClickListener implements View.OnClickListener {
    public final DetectCastDialogFragment dialog;

    public CastToBrowserClickListener(DetectCastDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Logger2 logger = DetectCastDialogFragment.LOG;
        DetectCastDialogFragment dialog = this.dialog;
        dialog.dismiss();
        dialog.getParentFragmentManager().setFragmentResult("cast_to_browser", new Bundle());
    }
}
