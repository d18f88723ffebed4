/*
 * Supplies a value on demand by kind. Kind 0 returns cm_2.h of source. Any other kind treats
 * source as a list and returns the classifier of its first KType, which throws if the list is
 * empty.
 */
package app.helpers;

import com.inmobi.media.cm_2;

import java.util.List;

import kotlin.reflect.KType;

import q60.a_2;

public final class CmHSupplier implements a_2 {
    public final int kind;
    public final Object source;

    public CmHSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return cm_2.h((cm_2) source);
            default:
                return ((KType) ((List) source).get(0)).getClassifier();
        }
    }
}
