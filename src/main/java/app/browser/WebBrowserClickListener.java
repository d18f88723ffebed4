/*
 * Handles two clicks chosen by type; the target must be a WebBrowserFragment2 for type 0 and a
 * FloatingPlayerView for any other type. Type 0 toggles a bookmark for the shown page: a saved
 * bookmark for the current URL leads to a delete confirmation dialog, otherwise the presenter adds
 * one and the star icon is set, and both paths log an event with the URL and its root domain. The
 * other type pauses the floating player and collapses it to its cover view.
 */
package app.browser;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import app.model.ShortcutItem;
import app.pager.VideoPlayerController;
import app.tracking.EventTracker;
import app.util.StringUtils;
import floating.player.FloatingPlayerView;
import floating.player.FloatingVideoPlayManagerImpl;
import pdownloader.social.media.saver.video.downloader.R;

public final class WebBrowserClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public WebBrowserClickListener(Object target, int _type) {
        this.type = _type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0 -> {
                final WebBrowserFragment2 thiz = (WebBrowserFragment2) this.target;

                ShortcutItem shortcutItem = null;
                // A missing WebView, a detached fragment or a null URL leaves shortcutItem null,
                // which takes the add branch below.
                if (thiz.webView != null && !thiz.isDetached()) {
                    final String currentUrl = thiz.webView.getUrl();
                    if (currentUrl != null) {
                        shortcutItem = thiz.cacheManager.bookmarkDb.findByUrl(currentUrl);
                    }
                }

                if (shortcutItem != null) {
                    long bookmarkId = shortcutItem.id;
                    // The dialog receives only the bookmark id; container id 0 adds it without
                    // placing a view in any container.
                    final WebBrowserFragment2.DeleteBookmarkDialogFragment fragment = new WebBrowserFragment2.DeleteBookmarkDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putLong("bookmark_id", bookmarkId);
                    fragment.setArguments(bundle);
                    thiz.getChildFragmentManager().beginTransaction()
                            .add(0, fragment, "DeleteCurrentBookmarkConfirmDialogFragment")
                            .commitAllowingStateLoss();
                    EventTracker tracker = EventTracker.getInstance();
                    HashMap<String, Object> paramMap = new HashMap<>();
                    paramMap.put("web_url", shortcutItem.url);
                    paramMap.put("web_url_host", StringUtils.getRootDomain(shortcutItem.url));
                    tracker.trackEvent("click_delete_bookmark_in_browser", paramMap);
                } else {
                    thiz.presenterHolder.getPresenter().addBookmark(thiz.webView.getFavicon(), thiz.webView.getTitle(), thiz.webView.getUrl());
                    thiz.bookmarkButton.setImageResource(R.drawable.ic_vector_star);
                    // The add event is logged only when the page has a URL, since the root domain
                    // is derived from it.
                    if (thiz.webView.getUrl() != null) {
                        EventTracker tracker = EventTracker.getInstance();
                        HashMap<String, Object> paramMap = new HashMap<>();
                        paramMap.put("web_url", thiz.webView.getUrl());
                        paramMap.put("web_url_host", StringUtils.getRootDomain(thiz.webView.getUrl()));
                        tracker.trackEvent("click_add_bookmark_in_browser", paramMap);
                    }
                }
            }
            default -> {
                FloatingPlayerView thiz = (FloatingPlayerView) this.target;

                // pause videoPlayer
                final FloatingVideoPlayManagerImpl manageVideoPlayer = thiz.manager;
                // The controller can be null, in which case only the visibility changes below are
                // applied.
                VideoPlayerController pvc = manageVideoPlayer.playbackController;
                if ( pvc != null) {
                    pvc.pause(true, true);
                }
                // decrease playerView
                manageVideoPlayer.applyVisibility(false);
                // The control view is swapped for the cover after the player is hidden, leaving
                // only the cover in the collapsed state.
                thiz.controlView.setVisibility(View.GONE);
                thiz.coverView.setVisibility(View.VISIBLE);
            }
        }
    }
}
