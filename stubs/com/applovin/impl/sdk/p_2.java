// Stand-in for an internal class of the AppLovin ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.applovin.impl.sdk;

import android.util.Log;

/** The SDK's logger. */
public class p_2 {
    public void a(String tag, String message) {
        Log.d(tag, message);
    }
}
