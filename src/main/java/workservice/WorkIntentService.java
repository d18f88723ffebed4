package workservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A started service that hands each intent to {@link #onHandleWork(Intent)} on one background
 * thread, in the order they arrive, and stops itself when the last one is done.
 */
public abstract class WorkIntentService extends Service {
    public final ExecutorService worker = Executors.newSingleThreadExecutor();

    public abstract void onHandleWork(Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent work = intent != null ? intent : new Intent();
        worker.execute(() -> {
            try {
                onHandleWork(work);
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }
}
