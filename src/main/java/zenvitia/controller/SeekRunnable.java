/*
 * Task that seeks the cast device to a position and forwards the returned Boolean to the callback
 * unchanged. The call runs on whichever thread executes this runnable.
 */
package zenvitia.controller;

import app.player.PlayerCallbackAdapter;

public final class SeekRunnable implements Runnable {

    public final PlayerCallbackAdapter callback;
    public final ZenviTiaController controller;
    public final long position;

    public SeekRunnable(ZenviTiaController controller, long position, PlayerCallbackAdapter callback) {
        this.controller = controller;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void run() {
        ZenviTiaController controller = this.controller;
        long position = this.position;
        Boolean result = controller.castDevice.setPosition(position);
        callback.onResult(result);
    }
}
