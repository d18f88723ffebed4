/*
 * Moves or copies the app's download folders between locations and reports copy progress to the
 * settings view. Folder-size checks run as tasks on the background executor, while copying builds
 * a list of from/to folder pairs, creates any missing folders, and starts a FolderCopyTask only
 * when all of them exist. The running task is kept in copyTask so callers can poll isCopyFinished
 * or cancel it. The shared progressListener forwards progress to the view, records bytes copied,
 * and clears copyTask when a copy finishes.
 */
package com.drasavik.main.ui.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import asynctasks.CopyListener;
import asynctasks.FolderCopyTask;

import common.AsyncExecutor;
import common.ExecutorHolder;
import common.Logger2;

import contract.SettingContract;
import contract.SettingView;

import folders.FolderPair;

import java.io.File;
import java.util.ArrayList;

import app.mvp.BasePresenter;

import app.ads.loader.DownloadDirProvider;

import app.util2.StorageUtils;

import app.ui.tasks.DownloadFolderSizeTask;
import app.ui.tasks.FolderSizeTask;

public class SettingPresenter extends BasePresenter<SettingView> implements SettingContract {
    public static final Logger2 LOG = Logger2.forClass(SettingPresenter.class);

    /**
     * Returns false as soon as any pair lacks either path; an empty list returns true, and
     * File.exists is also true for a plain file at that path.
     */
    public static boolean allFoldersExist(ArrayList<FolderPair> allPairs) {
        for (FolderPair folderPair : allPairs) {
            File fromFolder = folderPair.from;
            File toFolder = folderPair.to;
            if (!fromFolder.exists() || !toFolder.exists()) {
                return false;
            }
        }
        return true;
    }

    /**
     * mkdirs results are ignored; allFoldersExist afterwards decides whether copying goes ahead.
     */
    public static void ensureFoldersExist(ArrayList<FolderPair> allPairs) {
        for (FolderPair folderPair : allPairs) {
            File fromFolder = folderPair.from;
            File toFolder = folderPair.to;

            if (!fromFolder.exists()) {
                fromFolder.mkdirs();
            }

            if (!toFolder.exists()) {
                toFolder.mkdirs();
            }
        }
    }

    /**
     * Only one copy is tracked; starting another replaces this reference without cancelling the
     * earlier task.
     */
    public FolderCopyTask copyTask;
    /**
     * Set only by onBytesCopied, so it keeps the previous copy's value until the next report
     * arrives.
     */
    public long copiedBytes = 0L;

    @Override
    public final void moveToInternal(int localPath) {
        SettingView view = this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        // The task receives this presenter, the view's context and the int argument as given.
        DownloadFolderSizeTask task = new DownloadFolderSizeTask(this, context, localPath);
        ExecutorHolder.background.execute(task);
    }

    @Override
    public final void moveToExternal(int error) {
        SettingView view = this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        FolderSizeTask task = new FolderSizeTask(this, context, error);
        ExecutorHolder.background.execute(task);
    }

    @Override
    public final void moveFilesToFolder(int fromValue, int toValue) {
        SettingView view = this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        ArrayList<FolderPair> listFolders = new ArrayList<>();

        // Both paths use 0 as the first getDirPath argument; fromValue and toValue fill the third.
        File folder = new File(DownloadDirProvider.getDirPath(0, context, fromValue));
        File dest = new File(DownloadDirProvider.getDirPath(0, context, toValue));
        listFolders.add(new FolderPair(folder, dest));

        // A second storage volume is available
        if (StorageUtils.getStorages(true).size() > 1) {
            File folder2 = new File(DownloadDirProvider.getDirPath(1, context, fromValue));
            File dest2 = new File(DownloadDirProvider.getDirPath(1, context, toValue));
            listFolders.add(new FolderPair(folder2, dest2));
        }

        ensureFoldersExist(listFolders);
        // If any folder is still missing, nothing is copied and only a log line records it; the
        // view gets no callback.
        if (allFoldersExist(listFolders)) {
            FolderCopyTask task = new FolderCopyTask(view.getContext(), listFolders);
            copyTask = task;
            task.listener = progressListener;
            // Progress and completion come back through progressListener.
            AsyncExecutor.execute(task, new Void[0]);
            return;
        }
        LOG.info("fromFolder or toFolder not exist");
    }

    @Override
    public final void onDownloadPathModeChanged(int oldMode) {
        // The old kind's folders are measured; files there make the view offer the move.
        moveToExternal(oldMode);
    }

    @Override
    public final boolean isCopyFinished() {
        AsyncTask task = copyTask;
        // Only RUNNING and PENDING count as unfinished; no task, or a task in FINISHED state,
        // counts as finished.
        return task == null || task.getStatus() != AsyncTask.Status.RUNNING && copyTask.getStatus() != AsyncTask.Status.PENDING;
    }

    @Override
    public final void cancelCopy() {
        AsyncTask task = copyTask;
        if (task != null) {
            // copyTask is not cleared here, so isCopyFinished follows the cancelled task's own
            // status.
            task.cancel(true);
        }
    }

    @Override
    public final long getCopiedBytes() {
        return copiedBytes;
    }

    public final CopyListener progressListener = new CopyListener() {
        @Override
        public final void onCopyFinished(int fromSource, int toSource, int resultCode, long shared) {
            SettingView view = SettingPresenter.this.view;
            if (view == null) {
                return;
            }
            view.onTransferCompleted(fromSource, toSource, resultCode, shared);
            // copyTask is cleared only while a view is attached; with no view the reference stays
            // and the result is dropped.
            copyTask = null;
        }

        @Override
        public final void onBytesCopied(long shared) {
            SettingView view = SettingPresenter.this.view;
            if (view == null) {
                return;
            }
            // copiedBytes is likewise updated only while a view is attached.
            copiedBytes = shared;
            view.onTransferStart(shared);
        }

        @Override
        public final void onCopyProgress(long copiedSource, long totalSource, long copiedExternal, long totalExternal) {
            SettingView view = SettingPresenter.this.view;
            if (view == null) {
                return;
            }
            view.onTransferProgress(copiedSource, totalSource, copiedExternal, totalExternal);
        }
    };

    @Override
    public final void copyFilesBetweenStorage(int fromSource, int toSource) {
        SettingView view = this.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext();

        ArrayList<FolderPair> listFolders = new ArrayList<>();
        // Unlike moveFilesToFolder, the arguments fill the first getDirPath parameter and the
        // third is fixed at 1.
        File folder = new File(DownloadDirProvider.getDirPath(fromSource, context, 1));
        File dest = new File(DownloadDirProvider.getDirPath(toSource, context, 1));
        listFolders.add(new FolderPair(folder, dest));

        // On API 30 and later, a second pair with 2 as the third argument is copied too.
        if (Build.VERSION.SDK_INT >= 30) {
            File folder2 = new File(DownloadDirProvider.getDirPath(fromSource, context, 2));
            File dest2 = new File(DownloadDirProvider.getDirPath(toSource, context, 2));
            listFolders.add(new FolderPair(folder2, dest2));
        }

        ensureFoldersExist(listFolders);
        if (allFoldersExist(listFolders)) {
            FolderCopyTask task = new FolderCopyTask(view.getContext(), listFolders);
            copyTask = task;
            task.listener = progressListener;
            AsyncExecutor.execute(task, new Void[0]);
            return;
        }
        LOG.info("fromFolder or toFolder not exist");
    }
}
