package app.callbacks;

import android.content.Context;
import ck.ItemList;
import java.util.HashMap;

public final class PlayerSingletonProvider implements bk.InstanceSupplier {
    public final Context context;

    public PlayerSingletonProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context applicationContext = this.context;
        ItemList itemList = p5.BandwidthMeterImpl.DEFAULT_INITIAL_ESTIMATES;
        p5.BandwidthMeterImpl instance;
        // Locking on the class creates the instance only once, even with concurrent callers. The
        // context of the first caller wins, and later contexts are ignored.
        synchronized (p5.BandwidthMeterImpl.class) {
            if (p5.BandwidthMeterImpl.instance == null) {
                // This equals Long.MIN_VALUE + 1.
                Long noTimeout = -9223372036854775807L;
                // Only the application context is kept, never the given one, and a null context
                // yields null.
                Context appContext = applicationContext == null ? null : applicationContext.getApplicationContext();
                HashMap<Integer, Long> defaultTimeMs = new HashMap<>(8);
                defaultTimeMs.put(0, 1000000L);
                defaultTimeMs.put(2, noTimeout);
                defaultTimeMs.put(3, noTimeout);
                defaultTimeMs.put(4, noTimeout);
                defaultTimeMs.put(5, noTimeout);
                defaultTimeMs.put(10, noTimeout);
                defaultTimeMs.put(9, noTimeout);
                defaultTimeMs.put(7, noTimeout);
                p5.BandwidthMeterImpl.instance = new p5.BandwidthMeterImpl(appContext, defaultTimeMs);
            }
            instance = p5.BandwidthMeterImpl.instance;
        }
        return instance;
    }
}
