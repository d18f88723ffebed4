/*
 * Casts its input to xi_2 and returns pi_2.c's result for it.
 */
package app.helpers;

import com.inmobi.media.pi_2;
import com.inmobi.media.xi_2;

import q60.l_2;

public final class PiCTransformer implements l_2 {
    @Override
    public final Object invoke(Object input) {
        return pi_2.c((xi_2) input);
    }
}
