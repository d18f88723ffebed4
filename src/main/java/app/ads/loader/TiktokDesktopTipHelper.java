package app.ads.loader;

import android.webkit.WebView;

import app.browser.WebBrowserFragment2;
import common.Logger2;
import app.util.StringUtils;

/**
 * Decides whether to show a tip for the page open in the browser fragment reached through holder.
 */
public final class TiktokDesktopTipHelper {
    public static final Logger2 LOG = Logger2.forClass(TiktokDesktopTipHelper.class);

    public WebBrowserFragment2.Holder holder;

    public boolean shouldShowTips() {
        final WebBrowserFragment2 fragment = holder.fragment;
        final WebView webView = fragment.webView;
        final String url = webView == null ? null : webView.getUrl();
        final boolean inDesktopMode = fragment.desktopMode;
        LOG.debug("mIsInDesktopMode: " + inDesktopMode);
        if (!inDesktopMode && url != null) {
            final String host = StringUtils.getHost2(url);
            if (host != null && (host.equalsIgnoreCase("www.tiktok.com") || host.equalsIgnoreCase("www.douyin.com"))) {
                if(!url.toLowerCase().contains("tiktok.com/@".toLowerCase()) && !url.toLowerCase().contains("douyin.com/share".toLowerCase())) {
                    return true;
                } else {
                    LOG.debug("from share url. do not show tips.");
                    return false;
                }
            } else {
                LOG.debug("No host or host is not tiktok/douyin. Host: " + host);
                return false;
            }
        }
        return false;
    }

}
