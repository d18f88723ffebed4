/*
 * Casts its input to pi_2 and returns v7_2.a's result for it.
 */
package app.helpers;

import com.inmobi.media.pi_2;
import com.inmobi.media.v7_2;

import q60.l_2;

public final class V7Transformer implements l_2 {
    @Override
    public final Object invoke(Object o) {
        return v7_2.a((pi_2) o);
    }
}
