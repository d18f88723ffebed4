package menu;

import app.player.FullScreenVideoController;

/** Runs a more-menu item after the menu has closed: kind 3 opens the subtitle sheet. */
public final class DeferredMenuTask implements Runnable {
    public final FullScreenVideoController host;
    public final int kind;

    public DeferredMenuTask(FullScreenVideoController host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        FullScreenVideoController.showSubtitleSheet(host);
    }
}
