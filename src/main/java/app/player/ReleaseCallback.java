package app.player;

import sheet.MoreMenuSheet;
import app.player.ui2.SleepTimerSheet;

public final class ReleaseCallback implements SleepTimerSheet.SheetCallback {

    public final PlayerUiController.PlaybackCallback controllerRef;
    public final MoreMenuSheet playerRef;

    public ReleaseCallback(PlayerUiController.PlaybackCallback controllerRef, MoreMenuSheet playerRef) {
        this.controllerRef = controllerRef;
        this.playerRef = playerRef;
    }

    /**
     * Refreshes the timer button and the more menu and drops the sheet reference. It shows the
     * controls again only while they are hidden.
     */
    @Override
    public void onDismissed() {
        var controller = controllerRef.outer;
        controller.updateTimerButton();
        var player = playerRef;
        player.refresh();
        controller.sleepTimerSheet = null;
        if (!controller.controlsVisible) {
            controller.showControls();
        }
    }
}
