/*
 * Asks the user to confirm deleting download tasks. It uses the bottom tips layout with a red
 * delete button, and confirming reports back to the parent fragment manager.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import pdownloader.social.media.saver.video.downloader.R;

public class DeleteDownloadTaskDialog extends BottomTipsDialog {
    /**
     * Builds the arguments from string resources: the delete prompt as the message, null for the
     * second text, a cancel label as the negative button and "delete" as the positive button.
     */
    public static DeleteDownloadTaskDialog newInstance(Context context) {
        DeleteDownloadTaskDialog deleteDownloadTaskDialog = new DeleteDownloadTaskDialog();
        deleteDownloadTaskDialog.setArguments(BottomTipsDialog.newArguments(context.getString(R.string.sure_to_delete_files), (String) null, context.getString(com.ironsource.adqualitysdk.sdk.R.string.cancel), context.getString(R.string.delete)));
        return deleteDownloadTaskDialog;
    }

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
     * The result always carries true under "request_key_delete_download_task". The dialog does not
     * dismiss itself here, and the receiver of the result handles it.
     */
    @Override
    public final void onPositiveClicked() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_key_delete_confirmed", true);
        getParentFragmentManager().setFragmentResult("request_key_delete_download_task", bundle);
    }
}
