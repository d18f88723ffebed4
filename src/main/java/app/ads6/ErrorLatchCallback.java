/*
 * Failure hook handed to requestAds: onError logs the provider's param, retry count, error code
 * and message, then counts down the shared latch so a thread waiting on it can go on.
 */
package app.ads6;

import java.util.concurrent.CountDownLatch;

public final class ErrorLatchCallback {
    public final BaseRetryAdProvider provider;
    public final CountDownLatch latch;

    public ErrorLatchCallback(BaseRetryAdProvider provider, CountDownLatch latch) {
        this.provider = provider;
        this.latch = latch;
    }

    public final void onError(int retryAttempt, String message) {
        provider.logError(
            "==> onError, param: " + provider.param
                + ", retried: " + (long) provider.retryState.retryCount
                + ", errorCode: " + retryAttempt
                + ", msg: " + message
        );

        latch.countDown();
    }
}
