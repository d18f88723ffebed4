package language;

import android.content.Context;

import java.util.Locale;

import common.AppContextHolder;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * Names of the app's languages, each in its own language ("Deutsch", "日本語"); a null code is the
 * system's language.
 */
public final class LanguageHelper {
    private LanguageHelper() {
    }

    /** "zh_TW" or "zh-TW" gives Chinese (Taiwan); a null code gives null. */
    public static Locale toLocale(String code) {
        if (code == null) {
            return null;
        }
        String[] parts = code.split("[_-]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    public static String displayName(String code) {
        if (code == null) {
            Context context = AppContextHolder.context;
            return context != null ? context.getString(R.string.follow_system) : "Follow system";
        }
        Locale locale = toLocale(code);
        String name = locale.getDisplayName(locale);
        return name.isEmpty() ? code : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
