/*
 * A click listener that keeps the DownloadLocationDialog and Context it is given at construction
 * in final fields.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import common.Logger2;
import app.util2.StorageUtils;

public final class ContextClickListener implements View.OnClickListener {
    public final DownloadLocationDialog owner;
    public final Context context;

    public ContextClickListener(DownloadLocationDialog downloadLocationDialog, Context context) {
        this.owner = downloadLocationDialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Logger2 logger2 = DownloadLocationDialog.LOG;
        Logger2 storageLogger = StorageUtils.logger;
    }
}
