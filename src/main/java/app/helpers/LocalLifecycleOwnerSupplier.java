/*
 * Kind 0 returns To.a's result. Any other kind throws IllegalStateException, saying the
 * LocalLifecycleOwner composition local is not present.
 */
package app.helpers;

import com.inmobi.media.To;

import q60.a_2;

public final class LocalLifecycleOwnerSupplier implements a_2 {
    public final int kind;

    public LocalLifecycleOwnerSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return To.a();
            default:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
        }
    }
}
