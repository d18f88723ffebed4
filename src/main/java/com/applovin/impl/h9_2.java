package com.applovin.impl;

import com.drasavik.main.ui.presenter.PhotoViewCallback;

import contract.DownloadTaskPhotoView;

/**
 * R8 lambda, posted to the main thread with the outcome of a photo rename (PhotoViewCallback):
 * case 1 the file and record were renamed, so the viewer reloads; case 2 the name was taken or the
 * rename failed.
 */
public final class h9_2 implements Runnable {
    public final Object target;
    public final int kind;

    public h9_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        DownloadTaskPhotoView view = ((PhotoViewCallback) target).presenter.view;
        if (view == null) {
            return;
        }
        if (kind == 1) {
            view.onTasksChanged();
        } else {
            view.onRenameNameExists();
        }
    }
}
