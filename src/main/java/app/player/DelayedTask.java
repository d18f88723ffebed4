/*
 * Runs one of two delayed actions chosen by kind: 0 shows the subtitle view's controls, and any
 * other kind decides whether the browser's desktop tip dialog should still appear.
 */
package app.player;

import android.webkit.WebView;

import app.ads.loader.TiktokDesktopTipHelper;
import app.browser.WebBrowserFragment2;
import common.Logger2;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((FullScreenVideoController)target).subtitleView.setUIVisible(true);
                break;
            default:
                TiktokDesktopTipHelper helper = (TiktokDesktopTipHelper)target;
                Logger2 logger = TiktokDesktopTipHelper.LOG;
                WebBrowserFragment2 wb = helper.holder.fragment;
                // A detached browser fragment gets neither the dialog nor a dismissal.
                if (!wb.isDetached()) {
                    // Checked again here because the page may have changed while the task waited;
                    // when the check fails, any open dialog with the same tag is dismissed
                    // instead.
                    if (helper.shouldShowTips()) {
                        WebView webView = wb.webView;
                        // The url is read only for the log line, which is written only when the
                        // web view exists and reports a url.
                        if ((webView != null ? webView.getUrl() : null) != null) {
                            logger.info("<<>> Show tiktok/douyin desktop tip, url: " + (wb.webView != null ? wb.webView.getUrl() : null));
                        }
                        new WebBrowserFragment2.TikTokDesktopTipDialogFragment().dialogHelper.showDialog(wb, "TikTokDesktopTipDialogTag");
                    } else {
                        wb.presenter.dismissDialog("TikTokDesktopTipDialogTag");
                        logger.info("<<>> Should not show tiktok/douyin desktop tip after delay 1s. Possibly the url changed");
                    }
                }
                break;
        }
    }
}
