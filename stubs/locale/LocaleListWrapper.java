// Stand-in for AppCompat 1.6's per-app locale internals (the appcompat 1.3.1 in use has none): called members only; no delegate registers, so no app locale is known.
package locale;

import android.os.LocaleList;

public class LocaleListWrapper {
    public static final LocaleListWrapper EMPTY = new LocaleListWrapper(new PlatformLocaleList(LocaleList.getEmptyLocaleList()));
    public final PlatformLocaleList impl;

    public LocaleListWrapper(PlatformLocaleList impl) {
        this.impl = impl;
    }
}
