/*
 * Captures one shuffle-mode flag and reports it through onShuffleModeEnabledChanged to each
 * Player.Listener it is invoked with.
 */
package app.callbacks;

public final class ShuffleModeListener implements v4.ConsumerRegistry.Consumer2 {
    public final boolean shuffleModeEnabled;

    public ShuffleModeListener(boolean shuffleModeEnabled) {
        this.shuffleModeEnabled = shuffleModeEnabled;
    }

    @Override
    public final void invoke(Object obj) {
        ((androidx.media3.common.Player.Listener) obj).onShuffleModeEnabledChanged(this.shuffleModeEnabled);
    }
}
