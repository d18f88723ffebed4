package app.util;

/**
 * Callback types shared by the app's helpers.
 */
public final class Callbacks {

    /** Told whether an operation succeeded. */
    public interface ResultListener {
        void onResult(boolean success);
    }
}
