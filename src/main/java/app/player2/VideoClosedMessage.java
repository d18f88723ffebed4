/*
 * Builds, only when get() runs, a log line giving the playback position and whether the video had
 * finished when the player activity closed.
 */
package app.player2;

import java.util.function.Supplier;

public final class VideoClosedMessage implements Supplier {
    public final int position;
    public final boolean finished;

    public VideoClosedMessage(int position, boolean finished) {
        this.position = position;
        this.finished = finished;
    }

    @Override
    public Object get() {
        return "MediaView videoPlayerActivityClosed, position: " + position + ", finished: " + finished;
    }
}
