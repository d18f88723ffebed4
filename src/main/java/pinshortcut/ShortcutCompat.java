package pinshortcut;

import android.content.Context;

import androidx.core.content.pm.ShortcutManagerCompat;

/** R8 outlined helper: whether the launcher takes pinned shortcuts. */
public final class ShortcutCompat {
    private ShortcutCompat() {
    }

    public static boolean isSupported(Context context) {
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context);
    }
}
