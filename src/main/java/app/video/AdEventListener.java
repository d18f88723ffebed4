package app.video;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.j0_2;

import java.net.UnknownHostException;
import java.util.Map;

public abstract class AdEventListener {

    /**
     * Global switch shared by log and logThrowable; while false, both return before doing any
     * work.
     */
    public static boolean debug;
    /**
     * Chooses toString behaviour: 1 prints the subclass's getState map, and any other value falls
     * back to Object.toString.
     */
    public final int type;

    public AdEventListener(int type) {
        this.type = type;
    }

    public static void log(Object source, String message, boolean isError, Object... args) {
        if (!debug) {
            return;
        }
        String logMsg = message;
        // Formatting runs only when arguments are given, and a failing format keeps the raw
        // message, e.g. log(x, "%d ms", false, "a") logs "%d ms".
        if (args.length != 0) {
            try {
                logMsg = String.format(message, args);
            } catch (Throwable ignored) {
            }
        }
        if (source != null) {
            String tag = source.toString();
            if (!TextUtils.isEmpty(tag)) {
                logMsg = j0_2.a("[", tag, "] ", logMsg);
            }
        }
        if (isError) {
            Log.e("AdaptiveRendering", logMsg);
        } else {
            Log.d("AdaptiveRendering", logMsg);
        }
    }

    public static void logThrowable(Throwable throwable) {
        if (!debug) {
            return;
        }
        if (throwable instanceof UnknownHostException) {
            throwable.printStackTrace();
        } else {
            Log.w("AdaptiveRendering", throwable);
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 1:
                Map state = this.getState();
                return state.toString();
            default:
                return super.toString();
        }
    }

    public abstract Map getState();

    public abstract void onDismissed();

    public abstract void onLoadFailed();

    public abstract void onLoadSucceeded();

    public abstract void onStateChanged(int state);
}
