/*
 * Creates shortcuts behind a null-context guard, taking one of two paths by platform level. On SDK
 * 34 or later with extension version 4 or higher, it gets PlatformService and then throws a
 * RuntimeException. Otherwise it briefly synchronizes on the listener's activity cast to
 * ModuleInitializer, which throws ClassCastException for any other type.
 */
package shortcut;

import android.content.Context;
import android.os.Build;

import app.main.DeveloperActionListener;
import app.main.ModuleInitializer;

import compat.ExtensionVersion;

import java.util.concurrent.Executors;

import platform.PlatformService;

public final class ShortcutCreatorImpl implements ShortcutCreator {
    @Override
    public final void createShortcut(Context context, DeveloperActionListener listener) {
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 34 && ExtensionVersion.get() >= 4) {
            PlatformService service = context.getSystemService(PlatformService.class);
            Executors.newCachedThreadPool();
            throw new RuntimeException("Stub!");
        }
        // Only waits until the initializer's lock is free.
        synchronized ((ModuleInitializer) listener.activity) {

        }
    }
}
