/*
 * Writes a tab's favicon bitmap to a new file in the favicon directory and deletes the file the
 * tab pointed to before. It then stores the new absolute path in the fav_icon_local_path column of
 * the tab row. File names come from elapsed realtime, so each save makes a new file instead of
 * overwriting one. If the bitmap save fails, nothing is deleted and the row is left as it was.
 */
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

public final class SaveFavIconTask implements Runnable {
    public final Bitmap icon;
    public final Context context;
    public final WebBrowserTabController dao;

    public final long tabId;

    public SaveFavIconTask(Bitmap icon, Context context, WebBrowserTabController dao, long tabId) {
        this.icon = icon;
        this.context = context;
        this.dao = dao;
        this.tabId = tabId;
    }

    @Override
    public final void run() {
        Logger2 logger = DownloadFromWebBrowserPresenter.LOG;
        String str = String.valueOf(SystemClock.elapsedRealtime());
        // The path is the favicon dir, a separator, milliseconds since boot and ".jpg"; for
        // example, 123456 ms gives "<favicon dir>/123456.jpg".
        File iconFile = new File(TextJoiner.join(new StringBuilder().append(
                DownloadDirProvider.getFavIconDir(this.context)),
                File.separator, str, ".jpg"));
        // Creates any missing parent directories so the bitmap save has a directory to write into.
        FileUtils.ensureParentDir(iconFile);
        Bitmap icon = this.icon;
        if (AndroidUtil.saveBitmap(icon, iconFile, Bitmap.CompressFormat.PNG)) {
            // The old path is read before the row update below; reading it afterwards would return
            // the new file and delete it.
            String oldPath = this.dao.getFavIconPath(this.tabId);
            // A null old path or a file that is already gone skips the delete.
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
        WebBrowserTabController controller = this.dao;
        long tabId = this.tabId;
        SQLiteDatabase db = controller.tabTable.openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("fav_icon_local_path", newPath);
        // Only the row whose _id equals tabId changes; an unknown id updates zero rows and leaves
        // the new file on disk.
        db.update("tab", values, "_id = ? ", new String[]{String.valueOf(tabId)});
    }
}
