/*
 * Zero-argument supplier that returns pi_2.A's result on each call.
 */
package app.helpers;

import com.inmobi.media.pi_2;

import q60.a_2;

public final class PiASupplier implements a_2 {
    @Override
    public final Object invoke() {
        return pi_2.A();
    }
}
