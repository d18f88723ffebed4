// Stand-in for an internal class of the AppLovin ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.applovin.impl.sdk;

import android.content.ContentResolver;

public final class m_2 {
    private m_2() {
    }

    /** Reads one device setting by key (the app's settings readers implement it). */
    public interface d_2 {
        String a(ContentResolver contentResolver, String key);
    }
}
