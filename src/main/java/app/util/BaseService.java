package app.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

/**
 * Base of the app's foreground services (downloads, toolbar): a bound client gets the service
 * through its binder, and each service puts up its own foreground notification in
 * onStartForeground. getInstance(context) gives the starter the app uses to start them.
 */
public abstract class BaseService extends Service {
    private static volatile BaseService starter;
    Context starterContext;

    public abstract static class BaseServiceBinder extends Binder {
        public abstract BaseService getService();
    }

    public BaseServiceBinder createBinder() {
        return null;
    }

    public void onStartForeground() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return createBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    private static final class Starter extends BaseService {
    }

    public static BaseService getInstance(Context context) {
        if (starter == null) {
            synchronized (BaseService.class) {
                if (starter == null) {
                    Starter s = new Starter();
                    s.starterContext = context.getApplicationContext();
                    starter = s;
                }
            }
        }
        return starter;
    }

    /**
     * Starts the service of the intent; as a foreground service when the app may be in the
     * background (the service then calls startForeground itself). The callback is not used.
     */
    public void startCommand(Intent intent, boolean switchForegroundIfVisible, Object callback) {
        Context context = starterContext != null ? starterContext : this;
        if (switchForegroundIfVisible) {
            context.startService(intent);
        } else {
            ContextCompat.startForegroundService(context, intent);
        }
    }
}
