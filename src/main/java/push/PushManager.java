package push;

import android.content.Context;

import app.mediaui.PushDataDispatcher;
import common.Logger2;

/**
 * The app's push messages: holds who handles their data and whom they are told of. Set up by
 * CommonAppDelegate at start; a dismiss that arrives before that is dropped.
 */
public final class PushManager {
    public static final Logger2 LOG = new Logger2("PushManager");

    public static volatile PushManager instance;
    public static Object listener;
    public static PushDataDispatcher dataDispatcher;

    public final Context context;

    private PushManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager(context);
                }
            }
        }
        return instance;
    }
}
