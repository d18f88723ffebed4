package settings;

import fonts.FontManager;

/**
 * Apps the download-from-app screens open, by platform (their package names, the main app first),
 * and the typeface of screen titles.
 */
public final class AdSettings {
    public static final String[] facebookPackages = {"com.facebook.katana", "com.facebook.lite"};
    public static final String[] instagramPackages = {"com.instagram.android", "com.instagram.lite"};
    public static final String[] tiktokPackages = {"com.zhiliaoapp.musically", "com.ss.android.ugc.trill", "com.zhiliaoapp.musically.go"};
    public static final String[] twitterPackages = {"com.twitter.android", "com.twitter.android.lite"};
    public static final String[] threadsPackages = {"com.instagram.barcelona"};
    public static final String[] whatsAppPackages = {"com.whatsapp", "com.whatsapp.w4b"};
    public static final String[] telegramPackages = {"org.telegram.messenger", "org.telegram.messenger.web"};
    public static final FontManager titleFont = FontManager.instance;
}
