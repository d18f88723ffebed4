/*
 * Casts its input to String and returns Ug.b's result for it.
 */
package app.helpers;

import com.inmobi.media.Ug;

import q60.l_2;

public final class UgBTransformer implements l_2 {
    @Override
    public final Object invoke(Object o) {
        return Ug.b((String) o);
    }
}
