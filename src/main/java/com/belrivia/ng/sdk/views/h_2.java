/*
 * Runs one deferred step chosen by kind: kind 1 reaches through the callback's presenter to its
 * video preview view and asks it to reload the task, and every other kind returns at once.
 */
package com.belrivia.ng.sdk.views;

import com.drasavik.main.ui.presenter.PreviewCallback;

import contract.DownloadTaskVideoPreviewView;

/** Merged main-thread runnable (target, kind): kind 1 reloads the video preview after its file was renamed. */
public final class h_2 implements Runnable {
    public final Object target;
    public final int kind;

    public h_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                DownloadTaskVideoPreviewView view = (DownloadTaskVideoPreviewView) ((PreviewCallback) target).presenter.view;
                // The view can be null once the preview screen is gone, and then the reload is
                // skipped.
                if (view != null) {
                    view.reloadTask();
                }
                return;
            }
            default:
                return;
        }
    }
}
