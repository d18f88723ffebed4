/*
 * Defers one of two calls by kind. Kind 0 passes target to W1.a, and any other value calls b on
 * target as r5.b0_2.a_2.
 */
package app.helpers;

import com.inmobi.media.W1;

public final class ClassRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ClassRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                W1.a((W1) target);
                return;
            default:
                ((r5.b0_2.a_2) target).b();
                return;
        }
    }
}
