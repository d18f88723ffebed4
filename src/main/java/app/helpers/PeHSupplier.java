/*
 * Zero-argument supplier that returns Pe.h's result on each call.
 */
package app.helpers;

import com.inmobi.media.Pe;

import q60.a_2;

public final class PeHSupplier implements a_2 {
    @Override
    public final Object invoke() {
        return Pe.h();
    }
}
