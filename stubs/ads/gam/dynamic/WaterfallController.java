// Stand-in for the BidMachine ad SDK's Google Ad Manager waterfall adapter (not rebuilt): called members only; the SDK never starts here, so no waterfall runs.
package ads.gam.dynamic;

import android.content.Context;

import com.ralrero.protobuf.Struct;

import common.WaterfallLogger;
import io.bidmachine.AdsFormat;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Requests waterfalls for one ad format and keeps their loaded ads in the pool. */
public class WaterfallController {
    public static final Executor requestExecutor = Executors.newSingleThreadExecutor();

    public final AtomicBoolean pendingUnitsLock = new AtomicBoolean();
    public final AtomicInteger cacheLimitCounter = new AtomicInteger();
    public final WaterfallLogger logger = new WaterfallLogger("GAMDynamicWaterfallController");
    public Context context;
    public AdsFormat adsFormat;
    public String waterfallUrl;
    public String waterfallId;
    public SharedAdPool adUnitPool;
    public Struct serverParams;
    public long timeout;

    public void onRequestFailed(String message) {
    }

    /** Hears how a waterfall results request ended. */
    public class LoadCallback implements WaterfallRequest.Callback, WaterfallRequest.CancelCallback {
        @Override
        public void onSuccess(Object response) {
        }

        @Override
        public void onFail(String message) {
            onRequestFailed(message);
        }

        @Override
        public void onCancel() {
            onRequestFailed("cancelled");
        }
    }

    /** One waterfall pass's link back to its controller. */
    public static class WaterfallCallback {
        public final WaterfallController controller;
        public final AtomicBoolean hasLoadedAd = new AtomicBoolean();

        public WaterfallCallback(WaterfallController controller) {
            this.controller = controller;
        }
    }
}
