/*
 * Supplier that returns a new Media3 DefaultTrackSelector for the held context on every get call,
 * with nothing cached.
 */
package app.callbacks;

import android.content.Context;

public final class ContextServiceFactory implements com.google.common.base.Supplier {

    public final Context context;

    public ContextServiceFactory(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        return new androidx.media3.exoplayer.trackselection.DefaultTrackSelector(this.context);
    }
}
