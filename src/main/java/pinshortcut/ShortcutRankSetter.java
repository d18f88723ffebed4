/*
 * Gives a shortcut builder rank 0, which is the first position.
 */
package pinshortcut;

import android.content.pm.ShortcutInfo;

/** R8 outlined helper. */
public final class ShortcutRankSetter {
    private ShortcutRankSetter() {
    }

    public static void apply(ShortcutInfo.Builder builder) {
        builder.setRank(0);
    }
}
