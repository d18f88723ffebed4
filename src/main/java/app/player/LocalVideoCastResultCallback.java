package app.player;

/** Hears whether a local video could be started on the cast device. */
public interface LocalVideoCastResultCallback {
    void onResult(boolean success);
}
