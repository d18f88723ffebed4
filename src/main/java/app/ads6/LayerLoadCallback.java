/*
 * Per-layer result hook for the waterfall: success records its layer as the owner's selectedLayer,
 * and either outcome counts down the latch that WaterfallLoaderTask waits on before it tries the
 * next layer.
 */
package app.ads6;

import java.util.concurrent.CountDownLatch;

public final class LayerLoadCallback {
    public final BaseWaterfallAdProvider owner;
    public final CountDownLatch latch;
    public final AdLayer layer;

    public LayerLoadCallback(BaseWaterfallAdProvider baseWaterfallAdProvider, CountDownLatch countDownLatch, AdLayer adLayer) {
        owner = baseWaterfallAdProvider;
        latch = countDownLatch;
        layer = adLayer;
    }

    public final void onLoaded() {
        owner.selectedLayer = layer;
        latch.countDown();
    }

    public final void onFailed(int retryAttempt, String message) {
        latch.countDown();
    }
}
