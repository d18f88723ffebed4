/*
 * Holds one audio session id and reports it through onAudioSessionIdChanged to each
 * Player.Listener it is invoked with.
 */
package app.callbacks;

public final class AudioSessionListener implements v4.ConsumerRegistry.Consumer2 {
    public final int audioSessionId;

    public AudioSessionListener(int audioSessionId) {
        this.audioSessionId = audioSessionId;
    }

    @Override
    public final void invoke(Object obj) {
        ((androidx.media3.common.Player.Listener) obj).onAudioSessionIdChanged(this.audioSessionId);
    }
}
