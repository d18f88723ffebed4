/*
 * Single-boolean outcome callback used by PlayerController's seekTo and setPreparedListener.
 */
package app.player;

public interface PlaybackResultCallback {
    void onResult(boolean success);
}
