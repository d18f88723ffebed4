package actions;

import app.player.FullScreenVideoController;
import app.player.TitleBarClickHandler;

/** Runs a more-menu item after the menu has closed: kind 1 opens the playlist. */
public final class DeferredMenuAction implements Runnable {
    public final FullScreenVideoController host;
    public final int kind;

    public DeferredMenuAction(FullScreenVideoController host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        new TitleBarClickHandler(host).onClick(null);
    }
}
