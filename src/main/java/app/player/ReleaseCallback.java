package app.player;

import app.player.ui2.PlayerLayout;
import app.player.ui2.SleepTimerSheet;

public final class ReleaseCallback implements SleepTimerSheet.SheetCallback {

    public final PlayerUiController.PlaybackCallback controllerRef;
    public final PlayerLayout playerRef;

    public ReleaseCallback(PlayerUiController.PlaybackCallback controllerRef, PlayerLayout playerRef) {
        this.controllerRef = controllerRef;
        this.playerRef = playerRef;
    }

    /**
     * Refreshes controls, releases the layout and drops the sheet reference. It relays out only
     * while controls are hidden.
     */
    @Override
    public void onDismissed() {
        var controller = controllerRef.outer;
        controller.updateControls();
        var player = playerRef;
        player.release();
        controller.sleepTimerSheet = null;
        if (!controller.controlsVisible) {
            controller.refreshLayout();
        }
    }
}
