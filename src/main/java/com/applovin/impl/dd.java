package com.applovin.impl;

import com.drasavik.main.ui.view.DownloadBottomSheetView;

/**
 * R8 merged lambda: a case number and two captured values. Case 4 (DownloadBottomSheetView, main
 * thread): a found video was checked, so the sheet's host refreshes the media found.
 */
public final class dd implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public dd(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                DownloadBottomSheetView sheet = (DownloadBottomSheetView) first;
                if (sheet.callback != null) {
                    sheet.callback.onVideoUrlFetched();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("dd case " + kind);
        }
    }
}
