/*
 * Adapter over one target that is used in two ways. invoke reports a PlaybackState target's
 * current isPlaying value to a Player.Listener, and accept passes a lifecycle observer and a
 * LifecycleAdapter target to a static LifecycleAdapter method. Each path casts the target, so an
 * instance serves only the matching path.
 */
package app.callbacks;

import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.util.fi.Consumer;

public final class PlayingStateAdapter implements v4.ConsumerRegistry.Consumer2, Consumer {
    public final Object target;

    public PlayingStateAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object obj) {
        PlaybackState playbackState = (PlaybackState) this.target;
        ((androidx.media3.common.Player.Listener) obj).onIsPlayingChanged(playbackState.isPlaying());
    }

    @Override
    public void accept(Object obj) {
        LifecycleAdapter.a((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
    }
}
