/*
 * Shows a web page's custom view (such as HTML5 video) in fullscreen over the activity's decor
 * view. It uses shared state on the host chrome client. fullscreenLayout being non-null marks a
 * fullscreen view as already showing, and customViewCallback and originalOrientation are saved
 * there for later use. Early exits hand the view straight back through onCustomViewHidden, so the
 * page does not stay waiting for a fullscreen view that never appears.
 */
package app.browser;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ironsource.adqualitysdk.sdk.R;
import com.welvelix.common.activity.ThinkActivity;

import java.util.HashSet;

import app.ui.PopupActionClickListener2;
import app.util.AndroidUtil;

public final class FullscreenShowRunnable implements Runnable {

    public final String url;
    public final WebChromeClient.CustomViewCallback callback;
    /**
     * URLs for which fullscreen must not open; a match on the current URL declines the request.
     */
    public final HashSet<String> handledUrls;
    public final WebBrowserFragment2.WebBrowserChromeClient host;
    public final View customView;

    public FullscreenShowRunnable(WebBrowserFragment2.WebBrowserChromeClient host, String url, HashSet<String> handledUrls, WebChromeClient.CustomViewCallback callback, View customView) {
        this.host = host;
        this.url = url;
        this.handledUrls = handledUrls;
        this.callback = callback;
        this.customView = customView;
    }

    @Override
    public final void run() {
        // An empty or null URL never matches, so pages without a URL always go on to the activity
        // checks.
        if (!TextUtils.isEmpty(this.url) && this.handledUrls.contains(this.url)) {
            this.callback.onCustomViewHidden();
            return;
        }
        ThinkActivity activity = (ThinkActivity) this.host.activityRef.get();
        // With the activity gone, the method returns without calling the callback.
        if (activity == null) {
            return;
        }
        // Only one fullscreen view is kept at a time; a second request while one is showing is
        // declined.
        if (this.host.fullscreenLayout != null) {
            this.callback.onCustomViewHidden();
            return;
        }
        // The current orientation is kept on the host before it is forced to landscape below.
        this.host.originalOrientation = activity.getRequestedOrientation();
        Window window = activity.getWindow();
        FrameLayout decor = (FrameLayout) window.getDecorView();
        // A black, full-size container is placed on top of everything in the decor view, and the
        // video layout is placed inside it.
        this.host.fullscreenContainer = new WebBrowserFragment2.TouchInterceptFrameLayout(activity);
        this.host.fullscreenContainer.setBackgroundColor(activity.getColor(R.color.black));
        RelativeLayout popView = (RelativeLayout) View.inflate(activity, pdownloader.social.media.saver.video.downloader.R.layout.activity_web_browser_video_play, null);
        LinearLayout llConent = popView.findViewById(R.id.ll_content);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The page's custom view fills the content area of the inflated layout.
        llConent.addView(customView, layoutParams2);
        ImageButton ibBack = popView.findViewById(pdownloader.social.media.saver.video.downloader.R.id.ib_back);
        // The back button routes to the host with action 2.
        ibBack.setOnClickListener(new PopupActionClickListener2(this.host, 2));
        this.host.fullscreenContainer.addView(popView, new FrameLayout.LayoutParams(-1, -1));
        TextView tv_title = popView.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_title);
        Fragment fragment = this.host.getFragment();
        // The title is only read when the host's fragment is a WebBrowserFragment2; otherwise the
        // title view keeps its layout default. A null or empty page title is shown as an empty
        // string.
        if (fragment instanceof WebBrowserFragment2) {
            String title = ((WebBrowserFragment2) fragment).webView.getTitle();
            tv_title.setText(TextUtils.isEmpty(title) ? "" : title);
        }
        decor.addView(this.host.fullscreenContainer, new FrameLayout.LayoutParams(-1, -1));
        // These two assignments set the state that the fullscreenLayout guard above checks.
        this.host.fullscreenLayout = popView;
        this.host.customViewCallback = this.callback;
        AndroidUtil.applyViewInsets(7, decor);
        // Orientation 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
        activity.setRequestedOrientation(0);
        AndroidUtil.applyDarkBars(activity);
    }
}
