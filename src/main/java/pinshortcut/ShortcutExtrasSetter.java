/*
 * Puts the given persistable extras on a shortcut builder, the same as calling setExtras directly.
 */
package pinshortcut;

import android.content.pm.ShortcutInfo;
import android.os.PersistableBundle;

/** R8 outlined helper. */
public final class ShortcutExtrasSetter {
    private ShortcutExtrasSetter() {
    }

    public static void apply(ShortcutInfo.Builder builder, PersistableBundle extras) {
        builder.setExtras(extras);
    }
}
