/*
 * Asks the user to confirm deleting an album, using a red positive button. Confirming posts a
 * result under "request_key_delete_album", and cancelling dismisses the dialog.
 */
package app.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import pdownloader.social.media.saver.video.downloader.R;

public class DeleteAlbumDialog extends BottomTipsDialog {
    @Override
    public final Drawable getPositiveButtonBackground() {
        return requireContext().getDrawable(R.drawable.shape_bg_rectangle_light_red);
    }

    @Override
    public final int getPositiveButtonTextColor() {
        return requireContext().getColor(R.color.tips_color_red);
    }

    @Override
    public final void onNegativeClicked() {
        dismiss();
    }

    /**
     * The bundle always carries true. The dialog does not dismiss itself here, and the listener
     * for the request key acts on the result.
     */
    @Override
    public final void onPositiveClicked() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_key_delete_confirmed", true);
        getParentFragmentManager().setFragmentResult("request_key_delete_album", bundle);
    }
}
