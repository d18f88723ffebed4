/*
 * Fragment-result listener that reopens a media choice dialog in DownloadFromAppFragment for a
 * stored list position, ignoring the result's content and key.
 */
package app.browser;

import android.os.Bundle;

import androidx.fragment.app.o0_2;

import common.Logger2;
import app.detect.MediaInfo;

/**
 * 监听 Fragment 结果，处理单一/多媒体选择等结果。
 */
public final class DialogResultDispatcher implements o0_2 {
    public final DownloadFromAppFragment fragment;
    public final MediaInfo taskInfo;
    public final int position;

    public DialogResultDispatcher(DownloadFromAppFragment fragment, MediaInfo taskInfo, int position) {
        this.fragment = fragment;
        this.taskInfo = taskInfo;
        this.position = position;
    }

    @Override
    public void e(Bundle result, String key) {
        Logger2 logger = DownloadFromAppFragment.LOG;
        // A null MediaInfo selects the image/video dialog by position alone; a non-null one
        // selects the mixed media dialog for that item.
        if (taskInfo == null) {
            fragment.showImageVideoSelectDialog(position);
        } else {
            fragment.showMixMediaSelectDialog(taskInfo, position);
        }
    }
}
