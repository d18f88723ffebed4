/*
 * Opens a file in one of several ways. When there is no download task (id <= 0), videos go to the
 * in-app ThVideoViewActivity and other files to a system ACTION_VIEW intent. Download-task images
 * and videos open in the app's task viewer activities through startActivityForResult. Other task
 * files open through ACTION_VIEW, and .apk files get the package-archive type. It also checks
 * whether a package is installed and launches apps by package name. When no uri can be made or no
 * activity is found, the failure is logged and the call returns without signalling the caller.
 */
package app.util2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.welvelix.thvideoplayer.model.UriData;
import com.welvelix.thvideoplayer.ui.activity.ThVideoViewActivity;
import com.drasavik.main.ui.activity.DownloadTaskPhotoViewActivity;
import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;

import common.Logger2;

import java.io.File;

import app.util.AndroidUtil;
import app.download2.DownloadTaskManager;

final public class FileOpenUtils
{
    public FileOpenUtils()
    {
    }

    /**
     * An empty or null package name returns false without querying the package manager.
     */
    public static boolean isPackageInstalled(Context context, String packageName)
    {
        if (TextUtils.isEmpty(packageName))
        {
            return false;
        }
        else
        {
            return AndroidUtil.isAppInstalled(context, packageName);
        }
    }

    /**
     * getLaunchIntentForPackage returns null when the package has no launchable activity. That
     * case is only logged.
     */
    public static void launchAppByPackage(Context context, String packageName)
    {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null)
        {
            logger.error("Failed to getLaunchIntentForPackage by package name:" + packageName, null);
            return;
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static final Logger2 logger = new Logger2("AppJumpUtils");

    /**
     * downloadTaskId <= 0 selects the plain-file path, which ignores albumId, playUnread,
     * isLocked, skipSlideTipShow and requestCode. An appType of 0 means no app type is logged or
     * forwarded.
     */
    public static void openFile(Activity activity, File file, String mimeType, long downloadTaskId, long albumId, boolean playUnread, boolean isLocked, boolean skipSlideTipShow, int requestCode, int appType)
    {
        StringBuilder stringbuilder = new StringBuilder("openFile, file: ");
        stringbuilder.append(file.getAbsolutePath());
        stringbuilder.append(", mimeType: ");
        stringbuilder.append(mimeType);
        stringbuilder.append(", taskId:");
        stringbuilder.append(downloadTaskId);
        stringbuilder.append(", albumId: ");
        stringbuilder.append(albumId);
        stringbuilder.append(", onlyUnread: ");
        stringbuilder.append(playUnread);
        stringbuilder.append(", locked: ");
        stringbuilder.append(isLocked);
        logger.info(stringbuilder.toString());
        if (appType != 0)
        {
            logger.info("openFile, appType = " + com.bykv.vk.openvk.preload.geckox.c.j_2.b(appType, activity));
        }
        if (downloadTaskId <= 0L)
        {
            Uri uri = AndroidUtil.getFileUri(activity, file);
            if (uri == null)
            {
                logger.error("Failed to get uri from the file", null);
                return;
            }
            Intent intent;
            // Plain video files open in the in-app player and are flagged secure, rather than
            // going to an external app.
            if (DownloadTaskManager.isVideoMimeType(mimeType))
            {
                intent = new Intent(activity, ThVideoViewActivity.class);
                UriData uriData = new UriData();
                uriData.uri = uri;
                intent.putExtra("url_data", uriData);
                intent.putExtra("secure", true);
            } else
            {
                intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uri, mimeType);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // content uri.
                intent.addFlags(1);
            }
            try
            {
                activity.startActivity(intent);
                return;
            }
            catch (ActivityNotFoundException e)
            {
                logger.error(null, e);
            }
            return;
        }
        // Task images open in the photo viewer, and the result comes back to the caller with
        // requestCode.
        if (DownloadTaskManager.isImageMimeType(mimeType))
        {
            Intent intent = new Intent(activity, DownloadTaskPhotoViewActivity.class);
            intent.putExtra("task_id", downloadTaskId);
            intent.putExtra("album_id", albumId);
            intent.putExtra("only_unread", playUnread);
            intent.putExtra("is_locked", isLocked);
            intent.putExtra("mime_type", mimeType);
            if (appType != 0)
            {
                intent.putExtra("app_type", com.bykv.vk.openvk.preload.geckox.c.j_2.g(appType));
            }
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        if (DownloadTaskManager.isVideoMimeType(mimeType))
        {
            Intent intent = new Intent(activity, DownloadTaskVideoPlayerActivity.class);
            intent.putExtra("only_unread", playUnread);
            intent.putExtra("task_id", downloadTaskId);
            intent.putExtra("album_id", albumId);
            intent.putExtra("is_locked", isLocked);
            if (appType != 0)
            {
                intent.putExtra("app_type", com.bykv.vk.openvk.preload.geckox.c.j_2.g(appType));
            }
            // Only the task video viewer receives skip_slide_tip_show.
            intent.putExtra("skip_slide_tip_show", skipSlideTipShow);
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        Intent viewIntent = new Intent("android.intent.action.VIEW");
        // The extension check ignores case, so "App.APK" also takes the installer path.
        if (file.getAbsolutePath().toLowerCase().endsWith(".apk"))
        {
            logger.info((new StringBuilder("installApk, file: ")).append(file.getAbsolutePath()).toString());
            Uri apkUri = AndroidUtil.getFileUri(activity, file);
            Intent installIntent = new Intent("android.intent.action.VIEW");
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // 0x10000001 is FLAG_ACTIVITY_NEW_TASK combined with FLAG_GRANT_READ_URI_PERMISSION.
            installIntent.setFlags(0x10000001);
            if (activity == null)
            {
                installIntent.addFlags(0x10000000);
            }
            try
            {
                activity.startActivity(installIntent);
                return;
            }
            catch (ActivityNotFoundException e)
            {
                logger.error(null, e);
                return;
            }
        }
        // All other task files go to any app that can view their mime type.
        Uri fileUri = AndroidUtil.getFileUri(activity, file);
        if (fileUri == null)
        {
            logger.error("Failed to get uri from the file", null);
            return;
        }
        viewIntent.setDataAndType(fileUri, mimeType);
        viewIntent.addFlags(0x10000001);
        try
        {
            activity.startActivity(viewIntent);
            return;
        }
        catch (ActivityNotFoundException e)
        {
            logger.error(null, e);
        }
    }

}
