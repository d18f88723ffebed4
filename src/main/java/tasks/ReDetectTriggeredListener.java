/*
 * Handles the cast picker's search-again result by having the controller's play manager start cast
 * device detection. When the controller has no play manager, the result is ignored.
 */
package tasks;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;

/** The cast picker asks to search for devices again. */
public final class ReDetectTriggeredListener implements FragmentResultListener {
    public final FullScreenVideoController host;
    public final int kind;

    public ReDetectTriggeredListener(FullScreenVideoController host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        ActivityVideoPlayManager manager = host.playManager;
        if (manager == null) {
            return;
        }
        manager.startCastDetection();
    }
}
