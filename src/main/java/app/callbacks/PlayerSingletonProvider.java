package app.callbacks;

import android.content.Context;

public final class PlayerSingletonProvider implements com.google.common.base.Supplier {
    public final Context context;

    public PlayerSingletonProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context applicationContext = this.context;
        // The library keeps one bandwidth meter: the context of the first caller wins, later
        // contexts are ignored, and only the application context is kept.
        androidx.media3.exoplayer.upstream.DefaultBandwidthMeter instance =
                androidx.media3.exoplayer.upstream.DefaultBandwidthMeter.getSingletonInstance(applicationContext);
        return instance;
    }
}
