/*
 * Closes the dialog whose button was pressed, whichever button it was.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;

import common.Logger2;

public final class DialogDismissListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Logger2 logger = CastWebVideoActivity.LOG;
        dialog.dismiss();
    }
}
