/*
 * Ends a detection attempt in DownloadFromAppFragment. It stops the bottom sheet WebView, cancels
 * the pending detect delay, clears the detecting flag and shows an error dialog for the tab and
 * URL. It then records a tab switch with the fragment's current URL and the tab id as text.
 */
package app.browser;

import config.ConfigManager;

public final class ShowLoadedResultRunnable implements Runnable {
    public final BottomSheetListener listener;
    public final long tabId;
    public final String url;

    public ShowLoadedResultRunnable(BottomSheetListener listener, long tabId, String url) {
        this.listener = listener;
        this.tabId = tabId;
        this.url = url;
    }

    @Override
    public void run() {
        DownloadFromAppFragment fragment = listener.fragment;
        // A fragment without a view has been torn down, so nothing is touched.
        if (fragment.getView() == null) {
            return;
        }
        fragment.downloadBottomSheet.webView.stopLoading();
        fragment.cancelDetectDelay();
        fragment.detecting = false;
        fragment.showErrorDialog(tabId, url);

        ConfigManager.getInstance();
        String currentUrl = fragment.currentUrl;
        String tabIdStr = String.valueOf(tabId);
        ConfigManager.recordTabSwitch(currentUrl, tabIdStr);
    }
}
