/*
 * Fragment-result listener bound to one media item and list position. When the result's
 * "is_cancelled" is true, it reopens DownloadFromAppFragment's cancel dialog with that MediaInfo
 * and position; otherwise it does nothing.
 */
package app.browser;

import android.os.Bundle;

import androidx.fragment.app.o0_2;

import common.Logger2;
import app.detect.MediaInfo;

public final class CancelledDownloadResultListener implements o0_2 {
    public final DownloadFromAppFragment fragment;
    public final MediaInfo taskInfo;
    public final int position;

    public CancelledDownloadResultListener(DownloadFromAppFragment fragment, MediaInfo taskInfo, int position) {
        this.fragment = fragment;
        this.taskInfo = taskInfo;
        this.position = position;
    }

    @Override
    public void e(Bundle result, String key) {
        Logger2 logger = DownloadFromAppFragment.LOG;
        // getBoolean yields false when the key is absent, so an empty Bundle changes nothing.
        boolean cancelled = result.getBoolean("is_cancelled");
        if (cancelled) {
            fragment.showCancelDialog(taskInfo, position);
        }
    }
}
