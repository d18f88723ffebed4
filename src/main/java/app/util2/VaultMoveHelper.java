/*
 * Moves each listed downloaded task to the album with id queryValue, one task at a time. How it
 * moves a task depends on whether the task's current album and the target album can be loaded. Ids
 * with no stored task are skipped.
 */
package app.util2;

import android.content.Context;

import app.download2.DownloadedTaskController;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.model.Album;

import common.Logger2;

public final class VaultMoveHelper {
    public static final Logger2 logger = new Logger2("VaultMoveHelper");

    public static void moveTasksToAlbum(Context context, long[] tasks, long queryValue) {
        DownloadedTaskController downloadedManager = DownloadedTaskController.getInstance(context);
        app.ads.loader.AlbumController albumController = app.ads.loader.AlbumController.getInstance(context);

        for (long task : tasks) {
            DownloadedTaskData downloadedTask = downloadedManager.database.getTask(task);
            if (downloadedTask != null) {
                long oldAlbumId = downloadedTask.albumId;
                // && binds before ||, so nothing happens when both ids are zero or negative (e.g.
                // 0 and -1) or when they are equal.
                if (oldAlbumId <= 0 && queryValue <= 0 || oldAlbumId == queryValue) {
                    logger.info("albumId need not change.");
                } else {
                    Album oldAlbum = albumController.getAlbum(oldAlbumId);
                    Album newAlbum = albumController.getAlbum(queryValue);
                    // Neither id loads an album, so the task stays where it is.
                    if (oldAlbum == null && newAlbum == null) {
                        logger.info("not album ,albumId need not change");
                    } else if (oldAlbum != null && newAlbum == null) {
                        logger.info("have album,but not vault album.");
                        Album vaultAlbum = albumController.findAlbum(oldAlbum.name, true);
                        if (vaultAlbum == null) {
                            albumController.createAlbum(oldAlbum.name, true);
                            vaultAlbum = albumController.findAlbum(oldAlbum.name, true);
                        }

                        if (vaultAlbum != null) {
                            downloadedManager.moveTasksBetweenAlbums(new long[]{task}, oldAlbum.albumId, vaultAlbum.albumId);
                        }
                    } else if (oldAlbum == null) {
                        logger.info("no album,but have vault album.");
                        downloadedManager.moveTasksToAlbum(new long[]{task}, queryValue);
                    } else {
                        DownloadedTaskData data = downloadedManager.database.getTask(task);
                        if (data != null) {
                            downloadedManager.moveTasksBetweenAlbums(new long[]{task}, oldAlbumId, queryValue);
                        }
                    }
                }
            }
        }
    }
}
