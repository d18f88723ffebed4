package app.callbacks;

import android.os.Handler;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.util.fi.Consumer;

/**
 * Each method casts target to a different type, so only the method matching the wrapped object can
 * be used. (R8 had also merged a progress listener of media3's own download manager here; media3
 * is the real library in this build and keeps that code itself.)
 */
public final class ProgressAdapter implements v4.ConsumerRegistry.Consumer2, Consumer {
    public final Object target;

    public ProgressAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object obj) {
        androidx.media3.common.TrackSelectionParameters parameters = (androidx.media3.common.TrackSelectionParameters) this.target;
        ((androidx.media3.common.Player.Listener) obj).onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void accept(Object obj) {
        LifecycleAdapter.c((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
    }
}
