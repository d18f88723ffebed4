/*
 * Answers a cancellation query for a thread that is waiting on a latch. When run, it stores
 * whether the parse callback reports cancellation into a shared flag. It then counts down the
 * latch the caller waits on.
 */
package video.parse;

import java.util.concurrent.CountDownLatch;

public final class CancelCheckTask implements Runnable {

    public final JsInjector.JsBridge owner;
    public final JsInjector.CancelFlag cancelResult;
    public final CountDownLatch doneLatch;

    public CancelCheckTask(JsInjector.JsBridge owner, JsInjector.CancelFlag cancelResult, CountDownLatch doneLatch) {
        this.owner = owner;
        this.cancelResult = cancelResult;
        this.doneLatch = doneLatch;
    }

    @Override
    public final void run() {
        ParseCallback callback = owner.injector.cancellable;
        JsInjector.CancelFlag cancelResult = this.cancelResult;
        if (callback != null) {
            cancelResult.cancelled = callback.isCancelled();
        } else {
            // With no callback set, the work counts as cancelled.
            cancelResult.cancelled = true;
        }
        JsInjector.LOG.info("isCancelled: " + cancelResult.cancelled);
        // Counting down last means the waiting thread is released only after the flag is written,
        // and the latch makes that write visible to it.
        doneLatch.countDown();
    }
}
