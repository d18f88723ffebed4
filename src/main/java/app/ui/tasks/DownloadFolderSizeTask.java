/*
 * Adds up the size of two download folders for one folder type, the location-2 folder and the
 * location-1 folder. It posts a notification task to the settings presenter when the total is
 * above zero. A folder is skipped if it does not exist or is not a directory.
 */
package app.ui.tasks;

import android.content.Context;

import com.drasavik.main.ui.presenter.SettingPresenter;
import common.AppContextHolder;
import common.Logger2;
import app.ads.loader.DownloadDirProvider;
import app.notification.NotificationTask;
import app.util.FileUtils;

import java.io.File;

public final class DownloadFolderSizeTask implements Runnable {
    public final SettingPresenter presenter;
    public final Context context;
    public final int folderType;

    public DownloadFolderSizeTask(SettingPresenter presenter, Context context, int folderType) {
        this.presenter = presenter;
        this.context = context;
        this.folderType = folderType;
    }

    @Override
    public final void run() {
        final Logger2 logger = SettingPresenter.LOG;
        long total = 0L;
        final int folderType = this.folderType;
        final Context context = this.context;
        // The third argument to getFolderPath picks the location. Location 2 is the folder the log
        // line calls external.
        final File externalFolder = new File(DownloadDirProvider.getFolderPath(folderType, context, 2));
        if (externalFolder.exists() && externalFolder.isDirectory()) {
            logger.debug("from External folder :" + externalFolder.getAbsolutePath());
            total += FileUtils.folderSize(externalFolder);
        }
        final File dirFolder = new File(DownloadDirProvider.getFolderPath(folderType, context, 1));
        if (dirFolder.exists() && dirFolder.isDirectory()) {
            logger.debug("from Download folder :" + dirFolder.getAbsolutePath());
            total += FileUtils.folderSize(dirFolder);
        }
        final Long value = total;
        Logger2.trace(value);
        // Example: if both folders are missing, total is 0 and nothing is posted. If one folder
        // has size 4096, total is 4096 and a NotificationTask with kind 1 is posted.
        if (total > 0L) {
            AppContextHolder.post(new NotificationTask(presenter, 1));
        }
    }
}
