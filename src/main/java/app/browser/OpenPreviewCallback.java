/*
 * Runs when an interstitial ad's show callback completes and opens the online video preview for a
 * downloading task. It copies the title, share URL, source URL, audio flag and author icon URL
 * from DownloadingTaskData. It then builds extras through AuthorIconLoader.buildArgs and starts
 * PreviewOnlineVideoActivity with the stored playback URL.
 */
package app.browser;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.loader.AuthorIconLoader;
import app.ads5.InterstitialAdManager;
import com.drasavik.main.business.download.model.DownloadingTaskData;
import com.drasavik.main.ui.activity.PreviewOnlineVideoActivity;

/**
 * 回调完成后跳转到在线预览界面。
 */
public final class OpenPreviewCallback implements InterstitialAdManager.ShowCallback {
    public final DownloadingListFragment fragment;
    public final String url;
    public final DownloadingTaskData taskData;

    public OpenPreviewCallback(DownloadingListFragment fragment, String url, DownloadingTaskData taskData) {
        this.fragment = fragment;
        this.url = url;
        this.taskData = taskData;
    }

    @Override
    public void onComplete() {
        // The callback can arrive after the fragment is detached or removed, so nothing is started then.
        if (fragment.isDetached() || fragment.getActivity() == null) {
            return;
        }

        FragmentActivity activity = fragment.getActivity();
        // webUrl is passed as the source URL and postUrl as the share URL; they sit in reverse
        // order in the startOnlinePreview call, after the title.
        String sourceUrl = taskData.webUrl;
        String rawShareUrl = taskData.postUrl;
        String title = taskData.title;
        boolean hasAudio = taskData.isAudio;
        String authorIconUrl = taskData.authorIconUrl;
        Bundle extras = AuthorIconLoader.buildArgs(authorIconUrl, hasAudio);
        // url is the playback address given at construction, not one taken from taskData.
        PreviewOnlineVideoActivity.startOnlinePreview(activity, url, title, rawShareUrl, sourceUrl, extras, true);
    }
}
