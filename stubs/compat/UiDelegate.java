// Stand-in for AppCompat 1.6's per-app locale internals (the appcompat 1.3.1 in use has none): called members only; no delegate registers, so no app locale is known.
package compat;

import android.content.Context;
import android.os.LocaleList;

import collect.SmallArraySet;
import locale.LocaleListWrapper;

import java.lang.ref.WeakReference;

public abstract class UiDelegate {
    public static final SmallArraySet<WeakReference<UiDelegate>> activeDelegates = new SmallArraySet<>();
    public static LocaleListWrapper storedAppLocales;
    public static boolean localesSynced;

    public abstract Context getContext();

    public static final class LocaleManagerApi {
        public static LocaleList getLocales(Object localeManager) {
            return ((android.app.LocaleManager) localeManager).getApplicationLocales();
        }

        public static void setLocales(Object localeManager, LocaleList locales) {
            ((android.app.LocaleManager) localeManager).setApplicationLocales(locales);
        }
    }

    public static final class LocaleListApi {
        public static LocaleList forTags(String tags) {
            return LocaleList.forLanguageTags(tags);
        }
    }
}
