/*
 * Schedules ad-load retries on the main thread with exponential backoff. Each scheduleRetry call
 * derives a delay from the configured retry interval and the attempt count, posts a task and bumps
 * the count. reset zeroes the count and drops every pending task.
 */
package app.ads3;

import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.c9_2;
import com.applovin.impl.sdk.s1_2;

import common.Logger2;

import java.util.Random;

import logging.LogUtil;

public final class AdRetryHelper {
    public static final Logger2 LOG = new Logger2("AdRetryHelper");

    public int retryCount = 0;
    public long retryDelay = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public interface RetryCallback {
        void onRetry();
    }

    public final void reset() {
        LOG.debug("reset");
        this.retryCount = 0;
        // A null token removes every callback and message queued on this handler, which cancels
        // any retry still waiting.
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void scheduleRetry(RetryCallback callback) {
        AdsManager adsManager = AdsManager.getInstance();
        AdsConfig adsConfig = adsManager.config;
        long intervalMs = adsConfig.retryInterval;

        // Exponential backoff, capped at 30s plus random jitter
        long delayMs = (long) (intervalMs * Math.pow(2.0d, (double) this.retryCount));
        // Example: with a 1000 ms interval and retryCount 3, the raw delay is 8000 ms, which is
        // under the cap, plus 0 to 499 ms of jitter. From retryCount 5 on, the raw 32000 ms is
        // clipped to 30000.
        this.retryDelay = Math.min(delayMs, 30000L) + ((long) new Random().nextInt(500));

        Logger2 logger2 = LOG;
        StringBuilder sb = new StringBuilder("==> Delay ");
        sb.append(this.retryDelay);
        c9_2.e(sb, " ms, raw: ", delayMs, ", mLoadRetryTimes: ");

        LogUtil.appendAndLogDebug(sb, this.retryCount, logger2);

        s1_2 loadTask = new s1_2(2, this, callback);
        this.handler.postDelayed(loadTask, this.retryDelay);
        // Incremented after posting, so the first retry waits 2^0 times the interval.
        this.retryCount++;
    }
}
