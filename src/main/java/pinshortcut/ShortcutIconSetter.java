/*
 * Puts the given icon on a shortcut builder, the same as calling setIcon directly.
 */
package pinshortcut;

import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;

/** R8 outlined helper. */
public final class ShortcutIconSetter {
    private ShortcutIconSetter() {
    }

    public static void setIcon(ShortcutInfo.Builder builder, Icon icon) {
        builder.setIcon(icon);
    }
}
