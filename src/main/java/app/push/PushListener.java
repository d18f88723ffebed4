package app.push;

/** Told of push events; every method has a default, so a listener overrides only what it needs. */
public interface PushListener {
    /** A new push token (the app gets none while the push service cannot be reached). */
    default void onNewToken(String token) {
    }
}
