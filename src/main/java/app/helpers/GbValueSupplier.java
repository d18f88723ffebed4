/*
 * Zero-argument supplier that returns Gb.a's result on each call.
 */
package app.helpers;

import com.inmobi.media.Gb;

import q60.a_2;

public final class GbValueSupplier implements a_2 {
    @Override
    public final Object invoke() {
        return Gb.a();
    }
}
