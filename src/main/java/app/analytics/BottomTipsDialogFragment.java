package app.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import common.Logger2;

/**
 * Starts Adjust once the Firebase user id is known (FirebaseIdListener, then DownloadTask case 0):
 * the app token, whether to log at debug level, and the main-thread handler the start runs on.
 */
public final class BottomTipsDialogFragment {
    public static final Logger2 LOG = new Logger2("AdjustInitializer");

    public final Context context;
    public final String appToken;
    public final boolean debugMode;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BottomTipsDialogFragment(Context context, String appToken, boolean debugMode) {
        this.context = context.getApplicationContext();
        this.appToken = appToken;
        this.debugMode = debugMode;
    }
}
