/*
 * One click listener class with four behaviours, chosen by mode. Each mode casts target to a
 * different screen: the license activity, the download preview activity, the web browser fragment,
 * or the floating player view. A mismatched mode and target throws ClassCastException. The browser
 * mode updates fragment state, namely the home-page visibility, the last navigation time and the
 * title bar, around the WebView's forward step.
 */
package ui.actions;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;

import app.browser.WebBrowserFragment2;
import app.player.ui2.FloatingVideoView;
import app.tracking.EventTracker;
import app.util.AndroidUtil;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.activity.DemoRalviLinActivity;
import com.drasavik.main.ui.activity.DownloadTaskVideoPreviewActivity;
import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;
import common.Logger2;
import floating.player.FloatingPlayerView;
import floating.player.FloatingVideoPlayManagerImpl;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public MultiActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Logger2 logger = DemoRalviLinActivity.logger;
                Logger2 utilLogger = AndroidUtil.log;
                ((DemoRalviLinActivity) target).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions")));
                break;
            case 1:
                DownloadTaskVideoPreviewActivity activity = (DownloadTaskVideoPreviewActivity) target;
                Logger2 logger2 = DownloadTaskVideoPreviewActivity.LOGGER;
                // The player activity gets the preview's task id and only-unread flag. Request
                // code 1 is what the preview activity sees in its result callback.
                Intent intent = new Intent(activity, DownloadTaskVideoPlayerActivity.class);
                
                intent.putExtra("task_id", activity.taskId);
                intent.putExtra("only_unread", activity.onlyUnread);
                activity.startActivityForResult(intent, 1);
                break;
            case 2:
                WebBrowserFragment2 browserFragment = (WebBrowserFragment2) target;
                Logger2 browserLogger = WebBrowserFragment2.logger;
                // The event is sent on every tap, even when there is no page to go forward to.
                EventTracker.getInstance().sendEvent("browser_forward", null);
                if (browserFragment.webView.canGoForward()) {
                    WebBackForwardList history = browserFragment.webView.copyBackForwardList();
                    // Looks one entry past the current index to learn the forward page before
                    // navigating. For example, with three entries and current index 1, the entry
                    // at index 2 is read. Its URL lets the home-page visibility be set ahead of
                    // the page load.
                    WebHistoryItem nextItem = history.getItemAtIndex(history.getCurrentIndex() + 1);
                    if (nextItem != null) {
                        browserFragment.updateHomePageVisibility(nextItem.getUrl());
                    }
                }
                // The navigation time is recorded even when canGoForward was false, just before
                // goForward, which then has nowhere to go.
                browserFragment.lastNavigationTime = SystemClock.elapsedRealtime();
                browserFragment.webView.goForward();
                // The title bar may be absent, so it is refreshed only when present.
                TitleBar titleBar = browserFragment.titleBar;
                if (titleBar != null) {
                    titleBar.update();
                }
                break;
            default:
                FloatingPlayerView view = (FloatingPlayerView) target;
                FloatingVideoPlayManagerImpl manager = view.manager;
                // Passing null removes every pending callback and message on the manager's main
                // handler, so nothing queued earlier runs after the close.
                manager.mainHandler.removeCallbacksAndMessages(null);
                app.player.ui2.FloatingVideoView.ViewHolder playerRef = manager.playerRef;
                if (playerRef != null) {
                    FloatingVideoView videoView = playerRef.view;
                    // The floating view is dismissed only while it still has a context.
                    if (videoView.getContext() != null) {
                        videoView.dismiss();
                    }
                }
                break;
        }
    }
}
