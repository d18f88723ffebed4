/*
 * Opens a downloaded file in another app from the item's more-menu dialog. It dismisses the
 * dialog, cancels the file's notification and builds an ACTION_VIEW intent with a guessed MIME
 * type and a Uri from AndroidUtil.getFileUri. On success it turns off the parent list's edit mode
 * and calls its presenter for the task.
 */
package app.downloaded.list;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.lock.LockManager;
import app.notification.NotificationHelper;
import app.tracking.EventTracker;
import app.util.AndroidUtil;
import app.download2.DownloadTaskManager;

import com.drasavik.main.business.download.model.DownloadedTaskData;

import java.io.File;

public final class OpenWithClickListener implements View.OnClickListener {
    public final DownloadedListFragment.DownloadedMoreFragment dialog;

    public OpenWithClickListener(DownloadedListFragment.DownloadedMoreFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.getInstance().trackEvent("click_open_with", null);
        DownloadedListFragment.DownloadedMoreFragment df = dialog;
        df.dismiss();
        Context context = df.requireContext();
        DownloadedTaskData data = df.data;
        // The notification id is the task id plus 2000, so task 7 cancels notification 2007.
        NotificationHelper.cancelNotification((int) (data.taskId + 2000L), context);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = data.mimeType;
        String mimeType = null;
        if (data.hasDownloadProgress()) {
            mimeType = "video/*";
        } else if (DownloadTaskManager.isAudio(url)) {
            mimeType = "audio/*";
        } else if (DownloadTaskManager.isGif(url)) {
            mimeType = "image/gif";
        } else if (DownloadTaskManager.isImage(url)) {
            mimeType = "image/*";
        }

        File destFile = new File(data.filePath);
        Uri uri = AndroidUtil.getFileUri(df.getContext(), destFile);
        // Grants the receiving app read access to the Uri for this intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mimeType);
        try {
            df.startActivity(intent);
            // Reached only when startActivity did not throw.
            LockManager lm = LockManager.getInstance();
            Context context2 = df.getContext();
            lm.getClass();
            LockManager.skipNextLock(context2);

            if (df.getParentFragment() instanceof DownloadedListFragment) {
                DownloadedListFragment f = (DownloadedListFragment) df.getParentFragment();
                f.setEditMode(false);
                f.presenterHolder.getPresenter().deleteDownloadedTask(data.taskId); // the presenter's mark-as-opened (DeleteDownloadTask marks it)
            }

        } catch (ActivityNotFoundException e) {
            DownloadedListFragment.LOG.error(null, e);
        }
    }
}
