package pinshortcut;

import android.content.pm.ShortcutInfo;

/** R8 outlined helper (API 29+): the start shortcut is not long-lived. */
public final class ShortcutLongLivedSetter {
    private ShortcutLongLivedSetter() {
    }

    public static void apply(ShortcutInfo.Builder builder) {
        builder.setLongLived(false);
    }
}
