/*
 * Kind 0 hands first and second to sh_2.b. Any other kind calls d on the listener in first's field
 * k, passing first and the value, and does nothing when k is null.
 */
package app.helpers;

import com.inmobi.media.sh_2;

import p20.a_2;

import s30.z0_2;

/** Runs one of two actions on its two arguments, chosen by kind. */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Unlike the listener classes here, this constructor takes kind as its first argument.
     */
    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                sh_2.b((q60.l_2) first, (sh_2) second);
                break;
            default:
                r20.h_2 source = (r20.h_2) first;
                z0_2 value = (z0_2) second;
                a_2 listener = source.k;
                if (listener != null) {
                    listener.d(source, value);
                }
                break;
        }
    }
}
