/*
 * Forces the app's resources to the locale held in overrideLocale. With no override set, each
 * method leaves the system locale alone.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import java.util.Locale;

public final class LocaleUtil {
    public static Locale overrideLocale = null;
    public static Locale savedLocale = null;

    /**
     * Changes resources only when the language or country differs from the first configured
     * locale. For example, an override of fr_FR against a current fr_CA differs by country and is
     * applied.
     */
    public static void applyLocale(Context context) {
        Locale locale = overrideLocale;
        if (locale != null) {
            String language = locale.getLanguage();
            String country = locale.getCountry();
            Configuration configuration = context.getResources().getConfiguration();
            Locale locale2 = configuration.getLocales().get(0);
            String language2 = locale2.getLanguage();
            String country2 = locale2.getCountry();
            if (!language2.equals(language) || !country2.equals(country)) {
                Locale locale3 = overrideLocale;
                Resources resources = context.getResources();
                Configuration configuration2 = resources.getConfiguration();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                configuration2.setLocale(locale3);
                configuration2.setLocales(new LocaleList(locale3));
                configuration2.setLayoutDirection(locale3);
                // The configuration is updated in place on the context's resources, and the JVM
                // default locale follows, so Locale.getDefault() and formatting match the
                // override.
                resources.updateConfiguration(configuration2, displayMetrics);
                Locale.setDefault(locale3);
            }
        }
    }

    /**
     * Updates the given context's resources and also returns a new context built from that
     * configuration. Unlike applyLocale, it applies the locale without comparing it first and
     * leaves Locale.getDefault unchanged.
     */
    public static Context wrapContext(Context context) {
        if (overrideLocale == null) {
            return context;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(overrideLocale);
        configuration.setLocales(new LocaleList(overrideLocale));
        configuration.setLayoutDirection(overrideLocale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }

    /**
     * Returns the override when set, otherwise the JVM default locale, which applyLocale may
     * already have replaced.
     */
    public static Locale getLocale() {
        Locale locale = overrideLocale;
        if (locale != null) {
            return locale;
        }
        return Locale.getDefault();
    }
}
