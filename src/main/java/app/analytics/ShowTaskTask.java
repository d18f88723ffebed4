package app.analytics;

import app.browser.DownloadFromAppFragment;
import config.ConfigManager;

/**
 * R8 merged runnable (kind, target, extra). Kind 2: the download-from-app detection of the url
 * (extra) found nothing in time: the detection stops and the error dialog shows.
 */
public final class ShowTaskTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ShowTaskTask(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
            default: {
                DownloadFromAppFragment fragment = (DownloadFromAppFragment) target;
                String url = (String) extra;
                if (!fragment.detecting || fragment.getActivity() == null) {
                    return;
                }
                fragment.detecting = false;
                DownloadFromAppFragment.LOG.debug("detect timeout: " + url);
                ConfigManager.reportDetectResult(0, url, true);
                if (fragment.downloadBottomSheet != null) {
                    fragment.downloadBottomSheet.webView.stopLoading();
                }
                fragment.showErrorDialog(0L, null);
                break;
            }
        }
    }
}
