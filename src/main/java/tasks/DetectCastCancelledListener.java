/*
 * Handles the cast picker's closed result by cancelling the play manager's device search. Nothing
 * happens when the controller has no play manager or the manager has no cast detect manager.
 */
package tasks;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;

/** The cast picker was closed: the device search stops. */
public final class DetectCastCancelledListener implements FragmentResultListener {
    public final FullScreenVideoController host;
    public final int kind;

    public DetectCastCancelledListener(FullScreenVideoController host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        ActivityVideoPlayManager manager = host.playManager;
        if (manager == null) {
            return;
        }
        if (manager.castDetectManager != null) {
            manager.castDetectManager.cancel();
        }
    }
}
