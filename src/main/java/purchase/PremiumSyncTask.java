package purchase;

import android.content.Context;

import pro.DeviceIdFetcher;

/** Runs one premium sync off the main thread (MainApplication queues it at start). */
public final class PremiumSyncTask implements Runnable {
    public final PremiumSyncManager manager;
    public final Context context;
    public final DeviceIdFetcher.Callback callback;

    public PremiumSyncTask(PremiumSyncManager manager, Context context, DeviceIdFetcher.Callback callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.sync(context, callback);
    }
}
