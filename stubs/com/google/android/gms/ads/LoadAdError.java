// Stand-in for the Google Mobile Ads SDK (not rebuilt): called members only; an SDK with no ad to give.
package com.google.android.gms.ads;

/** A failed load; this stand-in fails every load with code 3 (no fill). */
public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, ResponseInfo responseInfo) {
        super(code, message, domain);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads", new ResponseInfo());
    }

    /** Hands the no-fill answer to the callback on the main thread, as the SDK answers loads. */
    static void postNoFill(final AdLoadCallback<?> callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(noFill()));
    }
}
