package app.player;

/** The playback callback a playlist popup hands a picked index to (see IndexCallbackRunnable). */
public interface AdResponseUtils {
}
