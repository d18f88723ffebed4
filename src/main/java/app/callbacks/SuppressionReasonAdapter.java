/*
 * Adapter over one target that is used in two ways. accept passes a lifecycle observer and a
 * LifecycleAdapter target to a static LifecycleAdapter method, and invoke reports a PlaybackState
 * target's suppression reason to a Player.Listener. Each path needs a target of its matching type.
 */
package app.callbacks;

import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.util.fi.Consumer;

public final class SuppressionReasonAdapter implements v4.ConsumerRegistry.Consumer2, Consumer {
    public final Object target;

    public SuppressionReasonAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        LifecycleAdapter.d((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
    }

    @Override
    public void invoke(Object obj) {
        PlaybackState player = (PlaybackState) this.target;
        ((androidx.media3.common.Player.Listener) obj).onPlaybackSuppressionReasonChanged(player.suppressionReason);
    }
}
