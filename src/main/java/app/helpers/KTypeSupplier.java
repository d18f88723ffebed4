/*
 * Supplies a value by kind. Kind 0 returns com.inmobi.media.d_2.b of source. Any other kind
 * returns the classifier of the first KType in source, which must be a non-empty list.
 */
package app.helpers;

import java.util.List;

import kotlin.reflect.KType;

import q60.a_2;

public final class KTypeSupplier implements a_2 {
    public final int kind;
    public final Object source;

    public KTypeSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return com.inmobi.media.d_2.b((a_2) source);
            default:
                return ((KType) ((List) source).get(0)).getClassifier();
        }
    }
}
