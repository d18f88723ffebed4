/*
 * Runs one polling round of the wait for media info. It pauses 500 ms, then asks the cast device
 * for a value that MediaDurationCallback reads as the duration. The original start time is carried
 * along, so the overall timeout keeps counting.
 */
package zenvitia.controller;

import app.player.LocalVideoCastResultCallback;

public final class DelayedMediaCheckRunnable implements Runnable {

    public final LocalVideoCastResultCallback callback;
    public final ZenviTiaController controller;
    public final long startTime;

    public DelayedMediaCheckRunnable(ZenviTiaController controller, long startTime, LocalVideoCastResultCallback callback) {
        this.controller = controller;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException exception) {
            ZenviTiaController.log.error(null, exception);
        }
        ZenviTiaController controller = this.controller;
        long startTime = this.startTime;
        controller.castDevice.getPosition(new MediaDurationCallback(controller, startTime, callback));
    }
}
