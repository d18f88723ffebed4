/*
 * Zero-argument supplier that returns Gi.a's result on each call.
 */
package app.helpers;

import com.inmobi.media.Gi;

import q60.a_2;

public final class GiASupplier implements a_2 {
    @Override
    public final Object invoke() {
        return Gi.a();
    }
}
