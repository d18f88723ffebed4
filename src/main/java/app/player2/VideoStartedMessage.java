/*
 * Supplies a video-started message, built from the stored percentage each time get() runs.
 */
package app.player2;

import java.util.function.Supplier;

public final class VideoStartedMessage implements Supplier {
    public final int percent;

    public VideoStartedMessage(int percent) {
        this.percent = percent;
    }

    @Override
    public Object get() {
        return "Video started: " + percent + "%";
    }
}
