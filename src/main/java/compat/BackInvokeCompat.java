/*
 * Registers the given BackCallback on a window's OnBackInvokedDispatcher at default priority; that
 * dispatcher exists only from Android 13 (API 33).
 */
package compat;

import android.window.OnBackInvokedDispatcher;

public final class BackInvokeCompat {

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher,
                                            BackCallback backCallback) {
        dispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                backCallback);
    }
}
