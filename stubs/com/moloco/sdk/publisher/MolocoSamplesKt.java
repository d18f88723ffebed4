// Stand-in for the Moloco SDK (not rebuilt): called members only. The SDK is never started.
package com.moloco.sdk.publisher;

import android.util.Log;

public final class MolocoSamplesKt {
    /** Logs a bid token result. */
    public static void f(String token, MolocoAdError.ErrorType error) {
        Log.d("Moloco", "bid token: " + token + ", error: " + error);
    }
}
