/*
 * Fragment-result listener that marks a browser tab as loaded and records download statistics for
 * the task type and current URL. It flags the load as slow when more than 7 seconds have passed
 * since startTime.
 */
package app.browser;

import android.os.Bundle;

import androidx.fragment.app.o0_2;

import config.ConfigManager;

public final class DownloadStatsResultListener implements o0_2 {
    public final WebBrowserFragment2.BrowserTabHolder browserTab;
    public final long startTime;
    public final int taskType;

    public DownloadStatsResultListener(WebBrowserFragment2.BrowserTabHolder browserTab, long startTime, int taskType) {
        this.browserTab = browserTab;
        this.startTime = startTime;
        this.taskType = taskType;
    }

    @Override
    public void e(Bundle result, String key) {
        WebBrowserFragment2 fragment = browserTab.owner;
        // Skips everything while the hosting activity is finishing; a null activity still
        // proceeds.
        if (fragment.getActivity() != null && fragment.getActivity().isFinishing()) {
            return;
        }

        browserTab.loaded = true;
        // Example: startTime 1000 and now 8500 gives 7500 > 7000, so isSlow is true; a difference
        // of exactly 7000 is not slow.
        boolean isSlow = System.currentTimeMillis() - startTime > 7000L;

        ConfigManager.getInstance();
        String currentUrl = fragment.getCurrentUrl();
        ConfigManager.recordDownloadStats(taskType, currentUrl, isSlow);
    }
}
