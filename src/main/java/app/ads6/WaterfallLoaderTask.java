/*
 * Runnable whose job is chosen by taskType. Type 0 walks a provider's layers in order, loading one
 * at a time and blocking on a new latch until that layer's LayerLoadCallback fires, and stops at
 * the first layer that leaves the provider ready. Any other type passes a string and an event
 * object to EventProcessor, guarded by CrashShield.
 */
package app.ads6;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.appevents.EventProcessor;
import safety.CrashShield;

public final class WaterfallLoaderTask implements Runnable {
    public final int taskType;

    public final Object what;
    public final Object obj;

    public WaterfallLoaderTask(int taskType, Object obj, Object obj2) {
        this.taskType = taskType;
        what = obj;
        this.obj = obj2;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0 -> {
                BaseWaterfallAdProvider provider = (BaseWaterfallAdProvider) what;
                List<AdLayer> layers = (List<AdLayer>) obj;

                for (AdLayer layer : layers) {
                    // A new one-count latch for each layer keeps the loads strictly one after
                    // another; a layer whose callback never fires keeps this thread waiting.
                    CountDownLatch latch = new CountDownLatch(1);

                    // Load this layer.
                    provider.loadLayer(layer, new LayerLoadCallback(provider, latch, layer));

                    // Wait for load completion.
                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        // After an interrupt, the error is logged and the next layer is tried
                        // without checking readiness.
                        BaseWaterfallAdProvider.LOG3.error(null, e);
                        continue;
                    }

                    // Break out of the loop if loaded.
                    if (provider.isAdReady()) break;
                }
            }
            default -> {
                // Skipped once CrashShield has flagged EventProcessor; any Throwable goes to
                // CrashShield instead of leaving the thread.
                if (!CrashShield.isCrashing(EventProcessor.class)) {
                    try {
                        EventProcessor.instance.process((String) what, (com.facebook.appevents.d_2) obj);
                    } catch (Throwable th) {
                        CrashShield.handleThrowable(EventProcessor.class, th);
                    }
                }
            }
        }
    }
}
