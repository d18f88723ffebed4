// Stand-in for AppCompat 1.6's per-app locale internals (the appcompat 1.3.1 in use has none): called members only; no delegate registers, so no app locale is known.
package localestore;

import android.content.Context;

/** The app locales AppCompat stored before the platform kept them; none are stored here. */
public class LocaleStorage {
    public static String readLocales(Context context) {
        return "";
    }
}
