package pinshortcut;

import android.content.Context;
import android.content.pm.ShortcutInfo;

/** R8 outlined helper: the builder of the app's start shortcut, under its fixed id. */
public final class ShortcutBuilderFactory {
    public static final String SHORTCUT_ID = "app_start_shortcut";

    private ShortcutBuilderFactory() {
    }

    public static ShortcutInfo.Builder create(Context context) {
        return new ShortcutInfo.Builder(context, SHORTCUT_ID);
    }
}
