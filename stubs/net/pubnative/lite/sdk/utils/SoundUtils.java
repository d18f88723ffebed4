// Stand-in for an internal class of the Verve/HyBid (PubNative) ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package net.pubnative.lite.sdk.utils;

import android.content.Context;

public class SoundUtils {
    public static void a(Context context) {
    }
}
