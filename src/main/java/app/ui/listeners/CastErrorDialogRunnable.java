/*
 * Shows a non-cancelable error dialog for a failed cast on the given CastWebVideoActivity, picking
 * the title and message string resources from the error code. It sets the activity's dialogShowing
 * flag before building the dialog, and the DialogDismissListener on the OK button is what clears
 * it again. The online flag only matters for codes outside 1001 to 1003, where it picks between
 * two unknown-error descriptions.
 */
package app.ui.listeners;

import android.app.AlertDialog;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;

import pdownloader.social.media.saver.video.downloader.R;

// 显示投屏错误对话框的Runnable任务
public class CastErrorDialogRunnable implements Runnable {
    public final CastWebVideoActivity activity;
    public final int errorCode;
    public final boolean online;

    public CastErrorDialogRunnable(CastWebVideoActivity activity, int errorCode, boolean online){
        this.activity = activity;
        this.errorCode = errorCode;
        this.online = online;
    }
    @Override
    public void run() {
        // 标记对话框已显示
        activity.dialogShowing = true;

        // 根据错误码和视频源类型获取合适错误信息
        String title = "";
        String description = "";

        // 1001：中止，1002：网络错误，1003：解码错误，其他为未知错误
        switch (errorCode) {
            // Example: errorCode 1002 gives the network title and the network description, with
            // online ignored. errorCode 500 with online true gives the unknown title and the
            // online variant of the unknown description.
            case 1001:
                title = activity.getString(R.string.cast_error_title_aborted);
                break;
            case 1002:
                title = activity.getString(R.string.cast_error_title_network);
                break;
            case 1003:
                title = activity.getString(R.string.cast_error_title_decode);
                break;
            default:
                title = activity.getString(R.string.cast_error_title_unknown);
                break;
        }

        switch (errorCode) {
            case 1001:
                description = activity.getString(R.string.cast_error_desc_aborted);
                break;
            case 1002:
                description = activity.getString(R.string.cast_error_desc_network);
                break;
            case 1003:
                description = activity.getString(R.string.cast_error_desc_decode);
                break;
            default:
                description = online ?
                        activity.getString(R.string.cast_error_desc_unknown_online) :
                        activity.getString(R.string.cast_error_desc_unknown);
                break;
        }

        // Logged at error level with a null throwable, so each shown dialog leaves its chosen
        // strings in the log.
        CastWebVideoActivity.LOG.error("showOptimizedErrorDialog: errorCode=" + errorCode +
                ", title=" + title + ", description=" + description, null);
        // 构建错误对话框并显示
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(android.R.string.ok, new DialogDismissListener(activity))
                .create();
        // setCancelable(false) blocks back-press and outside-touch dismissal, so the OK button is
        // the only path that resets dialogShowing.
        dialog.setOwnerActivity(activity);
        // AlertDialog.show() must run on the UI thread, so this runnable has to be posted there.
        dialog.show();

        CastWebVideoActivity.LOG.debug( "showOptimizedErrorDialog: dialog shown");
    }
}
