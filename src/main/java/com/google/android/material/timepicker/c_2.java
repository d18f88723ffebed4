package com.google.android.material.timepicker;

import app.download2.DownloadedTaskController;
import com.welvelix.thvideoplayer.ui.view.SubtitleSearchResultSheetView;

/**
 * Merged main-thread runnable (target, kind): kind 1 tells a delete's listener that it is over;
 * kind 4 keeps the subtitle search results sheet's height in bounds once its results are shown.
 */
public final class c_2 implements Runnable {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((DownloadedTaskController.CompleteListener) target).onComplete();
                return;
            case 4:
                ((SubtitleSearchResultSheetView) target).adjustHeight();
                return;
            default:
                return;
        }
    }
}
