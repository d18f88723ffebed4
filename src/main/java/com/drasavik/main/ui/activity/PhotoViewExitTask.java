package com.drasavik.main.ui.activity;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;

/** Posted by the photo viewer's finish() while the exit ad's progress dialog shows. */
public final class PhotoViewExitTask implements Runnable {
    public final DownloadTaskPhotoViewActivity activity;
    public final ProgressDialogFragment dialog;

    public PhotoViewExitTask(DownloadTaskPhotoViewActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        DownloadTaskPhotoViewActivity.finishAfterDialog(activity, dialog);
    }
}
