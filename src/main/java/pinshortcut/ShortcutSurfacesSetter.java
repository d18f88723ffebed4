package pinshortcut;

import android.content.pm.ShortcutInfo;

/** R8 outlined helper (API 33+): the shortcut is shown on every surface. */
public final class ShortcutSurfacesSetter {
    private ShortcutSurfacesSetter() {
    }

    public static void apply(ShortcutInfo.Builder builder) {
        builder.setExcludedFromSurfaces(0);
    }
}
