/*
 * Once the rename dialog is shown, posts a runnable built with that dialog on the current thread's
 * looper after 100 ms.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Handler;

public final class RenameShowListener implements DialogInterface.OnShowListener {
    public final RenameDialog dialog;

    public RenameShowListener(RenameDialog renameDialog) {
        this.dialog = renameDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        new Handler().postDelayed(new com.applovin.impl.sdk.nativeAd.h_2(dialog, 4), 100L);
    }
}
