/*
 * Receives the cast device's answer to loading a local video address and hands it to the
 * controller.
 */
package zenvitia.controller;

import app.cast.ResultCallback2;
import app.player.LocalVideoCastResultCallback;

import java.util.concurrent.CountDownLatch;

public final class LoadUrlCallback implements ResultCallback2 {

    public final LocalVideoCastResultCallback callback;
    public final ZenviTiaController controller;
    public final CountDownLatch latch;

    public LoadUrlCallback(ZenviTiaController controller, CountDownLatch latch, LocalVideoCastResultCallback callback) {
        this.controller = controller;
        this.latch = latch;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        Boolean loadUrlResult = (Boolean) result;
        ZenviTiaController controller = this.controller;
        controller.getClass();
        // The latch is counted down before onLoadUrlResult, which sleeps 3000 ms on success.
        // Anything waiting on the latch is therefore released at once rather than after that
        // pause.
        latch.countDown();
        controller.onLoadUrlResult(callback, loadUrlResult, "loadUrl");
    }
}
