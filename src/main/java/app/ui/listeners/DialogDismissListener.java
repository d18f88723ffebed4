/*
 * Handles the OK button of the cast error dialog by dismissing it and clearing the activity's
 * dialogShowing flag that CastErrorDialogRunnable set.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;

// 对话框确定按钮点击监听器，关闭对话框并重置显示标记
public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final CastWebVideoActivity activity;

    public DialogDismissListener(CastWebVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The flag is reset only after dismiss(), so it reads false once the dialog is gone.
        activity.dialogShowing = false;
        CastWebVideoActivity.LOG.debug( "showOptimizedErrorDialog: dialog dismissed, reset flag");
    }
}
