package pinshortcut;

import android.content.pm.ShortcutInfo;

/** R8 outlined helper: the shortcut has no disabled message, so there is nothing to set. */
public final class ShortcutDisabledMessageSetter {
    private ShortcutDisabledMessageSetter() {
    }

    public static void apply(ShortcutInfo.Builder builder) {
    }
}
