/*
 * Returns XOR's enum position and builds the intent that asks the user to grant this app the
 * browser role.
 */
package app.compat;

import android.app.role.RoleManager;
import android.content.Intent;
import android.graphics.BlendMode;

public final class BlendModeXorRoleUtils {
    public static int getOrdinal() {
        return BlendMode.XOR.ordinal();
    }

    public static Intent createBrowserRoleRequestIntent(RoleManager manager) {
        return manager.createRequestRoleIntent("android.app.role.BROWSER");
    }
}
