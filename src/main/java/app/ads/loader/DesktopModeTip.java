/*
 * Decides whether a browser tab should show a desktop mode tip, using the tab's URL, whether its
 * owning fragment is in desktop mode, two flags on this object and the desktop_mode_enabled
 * preference. DesktopTipState is a plain value holder with URL, enabled and forced fields.
 */
package app.ads.loader;

import app.browser.WebBrowserFragment2;
import app.browser.TabInfo;
import common.AppContextHolder;
import core.DownloadConfig;
import common.Logger2;
import logging.LogUtil;
import app.settings2.AppPrefs;
import app.util.StringUtils;

public final class DesktopModeTip {

    public static final Logger2 LOG = Logger2.forClass(DesktopModeTip.class);

    public boolean forceDesktopMode = false;

    public boolean skipLoginCheck = false;

    public final TabInfo state;

    public DesktopModeTip(TabInfo tab) {
        this.state = tab;
    }

    /**
     * Returns true only when forceDesktopMode is off, the tab is in desktop mode, the preference
     * is on, the URL is non-null and its host passes the case-insensitive host check;
     * skipLoginCheck then bypasses the login and checkpoint test.
     */
    public final boolean shouldShowDesktopTip() {
        TabInfo tab = this.state;
        String url = tab.getUrl();
        WebBrowserFragment2 owner = tab.owner;
        boolean inDesktopMode = owner.desktopMode;
        Logger2 log = DesktopModeTip.LOG;
        // A set forceDesktopMode suppresses the tip even while the tab is in desktop mode.
        if (forceDesktopMode || !inDesktopMode) {
            log.info("mForceDesktopMode: " + forceDesktopMode + ", mIsInDesktopMode: " + inDesktopMode);
            return false;
        }

        DownloadConfig context = AppContextHolder.appContext;
        boolean desktopModeEnabled =
                AppPrefs.PREFS.getBoolean(context, "desktop_mode_enabled", false);
        if (!desktopModeEnabled) {
            log.info("mForceDesktopMode: " + forceDesktopMode + ", mIsInDesktopMode: " + inDesktopMode);
            return false;
        }

        if (url == null) {
            return false;
        }
        String host = StringUtils.getHost2(url);
        if (host != null && host.equalsIgnoreCase("")) {
            if (skipLoginCheck) {
                return true;
            }
            // A URL containing /login or /checkpoint anywhere, query included, blocks the tip
            // unless skipLoginCheck is set.
            if (!url.contains("/login") && !url.contains("/checkpoint")) {
                return true;
            }
            log.info("Is facebook login page. Don't show facebook desktop tip");
            return false;
        }
        LogUtil.warn("No host or host is not www.facebook.com. Host: ", host, log);
        return false;
    }

    public static final class DesktopTipState {
        public final boolean enabled;
        public final boolean forced;
        public final String url;

        /**
         * Default state has no URL and both flags false.
         */
        public DesktopTipState() {
            this(
                    null,
                    false,
                    false
            );
        }

        public DesktopTipState(String url, boolean enabled, boolean forced) {
            this.enabled = enabled;
            this.forced = forced;
            this.url = url;
        }
    }
}
