package app.config;

/**
 * Debug switches of the download code (set from the developer screen) and the apps a downloaded
 * file is shared to, first one installed wins.
 */
public final class AdSettings {
    public static boolean debug;
    public static boolean debugEnabled;
    /** The browser's user agent, kept by the download sheet for its page requests. */
    public static String userAgent;
    public static boolean downloadDebugEnabled;
    public static final String[] FIRST_SHARE_PACKAGES = settings.AdSettings.whatsAppPackages;
    public static final String[] SECOND_SHARE_PACKAGES = settings.AdSettings.telegramPackages;
    public static final String[] ANY_SHARE_PACKAGES = {"com.instagram.android", "com.facebook.katana", "com.twitter.android"};
}
