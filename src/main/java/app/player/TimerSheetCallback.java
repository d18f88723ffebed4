package app.player;

import app.player.ui2.SleepTimerSheet;
import sheet.MoreMenuSheet;

/** The sleep timer sheet opened from the more menu closed: the timer button and the menu follow. */
public final class TimerSheetCallback implements SleepTimerSheet.SheetCallback {
    public final FullScreenVideoController host;
    public final MoreMenuSheet menuSheet;

    public TimerSheetCallback(FullScreenVideoController host, MoreMenuSheet menuSheet) {
        this.host = host;
        this.menuSheet = menuSheet;
    }

    @Override
    public void onDismissed() {
        host.sleepTimerSheet = null;
        host.updateTimerButton();
        menuSheet.refresh();
        if (!host.controlsVisible) {
            host.showControls();
        }
    }
}
