package com.applovin.impl.adview;

import app.util2.MediaUtils;

import contract.DownloadTaskPhotoView;

import java.util.ArrayList;

/**
 * Merged main-thread runnable (kind, first, second): kind 2 shares the photo viewer's file (its
 * uri list) to the listed apps.
 */
public final class x_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public x_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                MediaUtils.shareToApps(((DownloadTaskPhotoView) second).getContext(), (ArrayList) first);
                return;
            default:
                return;
        }
    }
}
