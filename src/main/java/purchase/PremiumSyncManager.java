package purchase;

import android.content.Context;

import pro.DeviceIdFetcher;

/** Keeps the premium state's device id in step: the id is worked out and handed to a callback. */
public final class PremiumSyncManager {
    private static final PremiumSyncManager INSTANCE = new PremiumSyncManager();

    public static PremiumSyncManager getInstance() {
        return INSTANCE;
    }

    public void sync(Context context, DeviceIdFetcher.Callback callback) {
        callback.onResult(new DeviceIdFetcher.Result(DeviceIdFetcher.fetch(context)));
    }
}
