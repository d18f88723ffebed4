/*
 * Casts its two arguments to a Bundle and a String, then returns Hc.a's result.
 */
package app.helpers;

import android.os.Bundle;

import com.inmobi.media.Hc;

import q60.p_2;

public final class BundleStringFunction implements p_2 {
    @Override
    public final Object invoke(Object bundle, Object key) {
        return Hc.a((Bundle) bundle, (String) key);
    }
}
