package app.ui.tasks;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.drasavik.main.ui.presenter.DownloadFromWebBrowserPresenter;

import app.ads.loader.DownloadDirProvider;
import app.ads.loader.WebBrowserTabController;
import app.util.AndroidUtil;
import app.util.FileUtils;
import callbacks.TextJoiner;
import common.Logger2;

import java.io.File;

/**
 * Saves a tab's page thumbnail to a new JPEG file and records that file's path on the tab row.
 */
public final class SaveThumbnailTask implements Runnable {
    public final DownloadFromWebBrowserPresenter presenter;
    public final Context context;
    public final Bitmap bitmap;
    public final long tabId;

    public SaveThumbnailTask(DownloadFromWebBrowserPresenter presenter, Context context, Bitmap bitmap, long tabId) {
        this.presenter = presenter;
        this.context = context;
        this.bitmap = bitmap;
        this.tabId = tabId;
    }

    @Override
    public final void run() {
        DownloadFromWebBrowserPresenter webBrowserPresenter = this.presenter;
        Logger2 logger = DownloadFromWebBrowserPresenter.LOG;
        String str = String.valueOf(SystemClock.elapsedRealtime());
        // The name is elapsedRealtime in milliseconds, so each save gets a new file in the
        // thumbnail directory.
        File iconFile = new File(TextJoiner.join(new StringBuilder().append(
                DownloadDirProvider.getTabThumbnailDir(this.context)),
                File.separator, str, ".jpg"));
        FileUtils.ensureParentDir(iconFile);
        Bitmap bitmap = this.bitmap;
        // The old thumbnail is deleted only after the new one is saved, so a failed save leaves
        // the previous file on disk.
        if (AndroidUtil.saveBitmap(bitmap, iconFile, Bitmap.CompressFormat.JPEG)) {
            String oldPath = webBrowserPresenter.tabController.getThumbnailPath(this.tabId);
            if (oldPath != null) {
                File oldFile = new File(oldPath);
                if (oldFile.exists()) {
                    oldFile.delete();
                }
            }
        } else {
            return;
        }
        // The row is updated only when the save succeeded.
        String newPath = iconFile.getAbsolutePath();
        WebBrowserTabController controller = webBrowserPresenter.tabController;
        long tabId = this.tabId;
        SQLiteDatabase db = controller.tabTable.openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("thumbnail_local_path", newPath);
        // Only the row whose _id equals tabId changes.
        db.update("tab", values, "_id = ? ", new String[]{String.valueOf(tabId)});
    }
}
