/*
 * Receives the result of a seek started from the seek bar listener and logs whether seeking to the
 * stored position succeeded or failed.
 */
package app.player;

import text.StringConcat;

public final class BackgroundSeekCallback implements PlaybackResultCallback {
    public final SeekBarListener player;
    public final long position;

    public BackgroundSeekCallback(SeekBarListener seekBarListener, long position) {
        this.player = seekBarListener;
        this.position = position;
    }

    @Override
    public final void onResult(boolean success) {
        // Cleared on either outcome, so a failed seek still ends the owner's seeking state.
        this.player.owner.userSeeking = false;
        long position = this.position;
        if (success) {
            BackgroundAudioWidgets.LOG.info(new StringBuilder("Seek to: ").append(position).append(" success").toString());
            return;
        }
        BackgroundAudioWidgets.LOG.error(StringConcat.wrap(position, "Seek to: ", " failed"), null);
    }
}
