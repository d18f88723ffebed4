/*
 * Exposes a static Handler bound to the main looper, so work posted to it runs on the main thread.
 */
package app.task2;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Lambda;

public final class MainHandler extends Lambda {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public MainHandler() {
        super(0);
    }
}
