// Stand-in for the BidMachine ad SDK's Google Ad Manager waterfall adapter (not rebuilt): called members only; the SDK never starts here, so no waterfall runs.
package ads.gam.dynamic;

import io.bidmachine.protobuf.Waterfall;

import java.util.concurrent.Executor;

/** Sends a waterfall's results to its URL; without the SDK's server it is told it was cancelled. */
public class WaterfallRequest {
    public interface Callback {
        void onSuccess(Object response);

        void onFail(String message);
    }

    public interface CancelCallback {
        void onCancel();
    }

    public final String url;
    public final Waterfall.Result result;
    public final int timeout;
    private CancelCallback cancelCallback;

    public WaterfallRequest(String url, Waterfall.Result result, int timeout) {
        this.url = url;
        this.result = result;
        this.timeout = timeout;
    }

    public void setCallback(Callback callback) {
    }

    public void setCancelCallback(CancelCallback callback) {
        this.cancelCallback = callback;
    }

    public void request(Executor executor) {
        if (cancelCallback != null) {
            cancelCallback.onCancel();
        }
    }
}
