package app.player.ui;

/** Live position and duration of the playing video, read by the sleep timer sheet. */
public interface VideoPlayerInfoProvider {
    long getCurrentPosition();

    long getDuration();
}
