/*
 * Replays one position discontinuity, with its old and new positions and its reason, to each
 * Player.Listener it is invoked with.
 */
package app.callbacks;

public final class PositionDiscontinuityListener implements v4.ConsumerRegistry.Consumer2 {
    public final int index;
    public final androidx.media3.common.Player.PositionInfo first;
    public final androidx.media3.common.Player.PositionInfo second;

    public PositionDiscontinuityListener(androidx.media3.common.Player.PositionInfo first, androidx.media3.common.Player.PositionInfo second, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object obj) {
        androidx.media3.common.Player.Listener listener = (androidx.media3.common.Player.Listener) obj;
        int tag = androidx.media3.exoplayer.c_2.t0;
        int i = this.index;
        // Both listener overloads are called, the reason-only form first, so a listener that
        // overrides either one is notified.
        listener.onPositionDiscontinuity(i);
        listener.onPositionDiscontinuity(this.first, this.second, i);
    }
}
