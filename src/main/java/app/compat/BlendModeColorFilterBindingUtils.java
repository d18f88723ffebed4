/*
 * Wraps three unrelated calls: a color filter built from a color and a blend mode, an empty
 * window-insets builder, and a service bind whose callbacks run on a caller-given executor.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.view.WindowInsets;

import java.util.concurrent.Executor;

public final class BlendModeColorFilterBindingUtils {
    public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static boolean bindServiceWithExecutor(Context context, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        // The platform overload takes flags and executor before the connection. The result reports
        // whether the bind was accepted.
        return context.bindService(intent, flags, executor, connection);
    }
}
