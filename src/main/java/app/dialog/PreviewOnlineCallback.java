/*
 * When the interstitial show flow completes, opens the online video preview for one MediaItem2,
 * using the owning MediaSelectDialogFragment's activity and guide-mode flag.
 */
package app.dialog;

import app.ads.loader.AuthorIconLoader;
import app.ads5.InterstitialAdManager;
import app.downloadtask.DownloadTaskInfo;
import app.model.MediaItem2;

import com.drasavik.main.ui.activity.PreviewOnlineVideoActivity;

public final class PreviewOnlineCallback implements InterstitialAdManager.ShowCallback {
    public final CheckAllStateUpdater holder;
    public final MediaItem2 request;

    public PreviewOnlineCallback(CheckAllStateUpdater checkAllStateUpdater, MediaItem2 mediaItem2) {
        this.holder = checkAllStateUpdater;
        this.request = mediaItem2;
    }

    @Override // app.ads5.InterstitialAdManager.ShowCallback
    public final void onComplete() {
        String str;
        MediaItem2 mediaItem2 = this.request;
        // A DownloadTaskInfo task supplies its sourceId; any other task, or a null one, falls back
        // to sourceUrl. In that case sourceUrl appears twice in the call below.
        Object obj = mediaItem2.task;
        if (obj instanceof DownloadTaskInfo) {
            str = ((DownloadTaskInfo) obj).sourceId;
        } else {
            str = mediaItem2.sourceUrl;
        }
        CheckAllStateUpdater checkAllStateUpdater = this.holder;
        // The id is wrapped by AuthorIconLoader.buildArgs with false before it reaches the
        // activity.
        PreviewOnlineVideoActivity.startOnlinePreview(checkAllStateUpdater.fragment.getActivity(), mediaItem2.pageUrl, mediaItem2.title, mediaItem2.mediaUrl, mediaItem2.sourceUrl, AuthorIconLoader.buildArgs(str, false), checkAllStateUpdater.fragment.isGuideMode);
    }
}
