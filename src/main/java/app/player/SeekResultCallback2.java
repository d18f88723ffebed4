/*
 * Receives the outcome of a seek requested by SeekBarListener2, clears the widgets' seeking flag
 * and logs success or failure with the target position in milliseconds.
 */
package app.player;

import text.StringConcat;

public final class SeekResultCallback2 implements PlaybackResultCallback {
    public final SeekBarListener2 player;
    public final long position;

    public SeekResultCallback2(SeekBarListener2 SeekBarListener2, long position) {
        this.player = SeekBarListener2;
        this.position = position;
    }

    @Override
    public final void onResult(boolean success) {
        // Cleared before logging and on both outcomes, so a failed seek still ends the seeking
        // state.
        this.player.player.userSeeking = false;
        long position = this.position;
        if (success) {
            BackgroundAudioWidgets.LOG.info(new StringBuilder("Seek to: ").append(position).append(" success").toString());
            return;
        }
        BackgroundAudioWidgets.LOG.error(StringConcat.wrap(position, "Seek to: ", " failed"), null);
    }
}
