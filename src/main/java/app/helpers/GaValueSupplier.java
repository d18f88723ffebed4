/*
 * Zero-argument supplier that returns Ga.a's result on each call.
 */
package app.helpers;

import com.inmobi.media.Ga;

import q60.a_2;

public final class GaValueSupplier implements a_2 {
    @Override
    public final Object invoke() {
        return Ga.a();
    }
}
