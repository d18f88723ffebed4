package subtitle2;

/**
 * Callback to receive offset result asynchronously
 */
public interface OffsetCallback {
    /**
     * Receives the stored sync offset, or 0 when none exists or loading failed.
     */
    void onOffsetLoaded(float offset);
}
