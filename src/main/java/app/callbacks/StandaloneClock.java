/*
 * Once started, the clock advances a base position by the real time elapsed on a TimeSource,
 * scaled by the current playback speed. The position is the base plus the time since startTimeMs.
 * A change of parameters first rebases the position, so a new speed never alters time already
 * played.
 */
package app.callbacks;

public final class StandaloneClock implements PlaybackParametersSource {
    public final v4.TimeSource clock;
    public boolean started;
    public long positionBaseUs;
    public long startTimeMs;
    public androidx.media3.common.PlaybackParameters playbackParameters;

    public StandaloneClock(v4.TimeSource clock) {
        this.clock = clock;
        this.playbackParameters = androidx.media3.common.PlaybackParameters.DEFAULT;
    }

    @Override
    public final long getPositionUs() {
        long positionUs = this.positionBaseUs;
        if (!this.started) {
            return positionUs;
        }
        long elapsedRealtime = this.clock.elapsedRealtime() - this.startTimeMs;
        androidx.media3.common.PlaybackParameters playbackParameters = this.playbackParameters;
        // At speed 1, elapsed milliseconds convert directly to microseconds: base 1,000,000 with
        // 500 ms elapsed gives 1,500,000, while at speed 2 the parameters' scaling gives
        // 2,000,000.
        return positionUs + (playbackParameters.speed == 1.0f ? v4.Constants2.msToUs(elapsedRealtime) : playbackParameters.getMediaTimeUsForPlayoutTimeMs(elapsedRealtime));
    }

    @Override
    public final void setPlaybackParameters(androidx.media3.common.PlaybackParameters parameters) {
        // Rebasing first fixes the position reached under the old speed, so the new speed applies
        // only from this point on.
        if (this.started) {
            updatePositionBase(getPositionUs());
        }
        this.playbackParameters = parameters;
    }

    public final void updatePositionBase(long baseUs) {
        this.positionBaseUs = baseUs;
        // While stopped, only the base changes, since getPositionUs then ignores startTimeMs.
        if (this.started) {
            this.startTimeMs = this.clock.elapsedRealtime();
        }
    }

    @Override
    public final androidx.media3.common.PlaybackParameters getPlaybackParameters() {
        return this.playbackParameters;
    }
}
