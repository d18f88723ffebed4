package com.applovin.impl.adview;

import app.download2.ImagePreDownloadController;
import app.util2.MediaUtils;

import com.drasavik.main.ui.view.DownloadBottomSheetView;

import obtarex.PresenterView;

import java.util.ArrayList;

/**
 * Merged main-thread runnable (kind, first, second): kind 2 shares the photo or video viewer's
 * file (its uri list) to the listed apps.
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
                MediaUtils.shareToApps(((PresenterView) second).getContext(), (ArrayList) first);
                return;
            case 3: {
                // DownloadBottomSheetView: an image of the page shown finished downloading, so
                // the sheet's host refreshes the media found.
                DownloadBottomSheetView sheet = (DownloadBottomSheetView) first;
                ImagePreDownloadController.PairKey event = (ImagePreDownloadController.PairKey) second;
                String referrerUrl = sheet.getReferrerUrl();
                if (sheet.callback != null && referrerUrl != null && referrerUrl.equals(event.groupId)) {
                    sheet.callback.onVideoUrlFetched();
                }
                return;
            }
            default:
                return;
        }
    }
}
