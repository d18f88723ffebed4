package app.mediaui;

import android.text.TextUtils;

import java.util.Locale;

import app.settings2.AppPrefs;

/**
 * The language the user chose for the app (the "language" setting), else the device's; the
 * player searches subtitles in it by default.
 */
public final class LanguageProvider {
    public final CommonAppDelegate delegate;

    public LanguageProvider(CommonAppDelegate delegate) {
        this.delegate = delegate;
    }

    public String getLanguage() {
        String language = delegate.context != null
                ? AppPrefs.PREFS.getString(delegate.context, "language", null) : null;
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }
}
