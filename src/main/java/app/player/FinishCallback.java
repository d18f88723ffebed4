/*
 * When the sleep timer sheet is dismissed, refreshes the timer button, drops the player's
 * reference to the sheet, and shows the controls again if they are hidden.
 */
package app.player;

import app.player.ui2.SleepTimerSheet;

public final class FinishCallback implements SleepTimerSheet.SheetCallback {
    public final PlayerControlCallback owner;

    public FinishCallback(PlayerControlCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
        FullScreenVideoController host = owner.host;
        host.updateTimerButton();
        host.sleepTimerSheet = null;
        if (!host.controlsVisible) {
            host.showControls();
        }
    }
}
