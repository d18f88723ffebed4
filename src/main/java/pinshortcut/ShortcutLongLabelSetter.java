package pinshortcut;

import android.content.pm.ShortcutInfo;

/** R8 outlined helper: the shortcut has no long label, so there is nothing to set. */
public final class ShortcutLongLabelSetter {
    private ShortcutLongLabelSetter() {
    }

    public static void apply(ShortcutInfo.Builder builder) {
    }
}
