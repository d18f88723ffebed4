// Stand-in for the MRAID ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No ad is ever shown here.
package t30;

import z30.ResultCallback;

public final class CallbackHelper {
    private CallbackHelper() {
    }

    /** Tells the callback, if there is one, whether the deeplink was handled. */
    public static void respond(boolean success, ResultCallback callback) {
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
