package app.video;

import app.download.view.DownloadedTasksView;
import app.ui2.SheetHelper;
import app.utils.AppLogger;
import io.bidmachine.AdCridThreadHandler;

public final class DismissRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DismissRunnable(Object target, int kind) {
        this.kind = kind; this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                VideoAd videoAd = (VideoAd) target;
                videoAd.getClass();
                AppLogger.d("VideoAd", "Video will be dismissed");
                // Only state 202, which the else branch logs as displaying, can be dismissed; in
                // any other state only an error is logged.
                if (videoAd.state == 202) {
                    if (videoAd.container != null) {
                        // 8 is View.GONE, so the container stops taking layout space before its
                        // children are removed.
                        videoAd.container.setVisibility(8);
                        videoAd.container.removeAllViews();
                    }
                    AppLogger.d("VideoAd", "Ad disappeared from screen");
                    videoAd.loaded = false;
                    // Resetting loaded and the state to 200 lets a later load start fresh instead
                    // of being refused as already loading or showing.
                    videoAd.state = 200;
                    if (videoAd.listener != null) {
                        videoAd.listener.onDismissed();
                    }
                } else {
                    AppLogger.e("VideoAd", "Can't dismiss ad, it's not displaying", null);
                }
                return;
            }
            case 1: {
                AdCridThreadHandler adCridThreadHandler = (AdCridThreadHandler) target;
                AdCridThreadHandler.a(adCridThreadHandler);
                return;
            }
            case 2: {
                SheetHelper sheetHelper = (SheetHelper) target;
                SheetHelper.hide(sheetHelper);
                return;
            }
            default: {
                DownloadedTasksView downloadedTasksView = (DownloadedTasksView) target;
                downloadedTasksView.hideTaskDetail();
            }
        }
    }
}
