/*
 * On each call, returns ja_2.a applied to the stored finalizer with the fixed label
 * IncompleteLogFinalizer.
 */
package app.helpers;

import com.inmobi.media.ja_2;

import q60.a_2;

public final class LogFinalizerSupplier implements a_2 {
    public final ja_2 finalizer;

    public LogFinalizerSupplier(ja_2 finalizer) {
        this.finalizer = finalizer;
    }

    @Override
    public final Object invoke() {
        return ja_2.a(finalizer, "IncompleteLogFinalizer");
    }
}
