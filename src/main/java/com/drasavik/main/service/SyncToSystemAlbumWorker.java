/*
 * Background worker that lists every entry of the public download directory and passes their
 * absolute paths, together with the app's DownloadConfig, to MediaSyncHelper.syncFiles. It reports
 * failure when the directory is missing or cannot be listed, and success otherwise.
 */
package com.drasavik.main.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import common.AppContextHolder;
import core.DownloadConfig;
import common.Logger2;

import java.io.File;
import java.util.ArrayList;

import app.ads.loader.DownloadDirProvider;

import utils.MediaSyncHelper;

public class SyncToSystemAlbumWorker extends Worker {
    public static final Logger2 logger = Logger2.fromClass(SyncToSystemAlbumWorker.class);

    public SyncToSystemAlbumWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final Result doWork() {
        String dirPath = DownloadDirProvider.getPublicDownloadDir();

        File dir = new File(dirPath);
        if (!dir.exists()) {
            return Result.failure();
        }
        File[] files = dir.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, which counts
        // as failure here.
        if (files == null) {
            return Result.failure();
        }

        ArrayList<String> paths = new ArrayList<>();
        // Entries are taken one level deep and include subdirectories as well as files.
        for (File file : files) {
            paths.add(file.getAbsolutePath());
            logger.debug("doWork: " + file.getAbsolutePath());
        }

        DownloadConfig downloadConfig = AppContextHolder.config;
        MediaSyncHelper.syncFiles(downloadConfig, paths.toArray(new String[0]));

        logger.debug("doWork: success ");
        return Result.success();
    }
}
