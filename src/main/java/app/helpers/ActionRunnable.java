/*
 * Defers one of two calls until run. The Ca constructor sets kind 0, and run then passes both
 * values to Ca.c. The other constructor sets kind 1, and run calls e on first with second; its
 * owner argument is not stored.
 */
package app.helpers;

import com.inmobi.media.Ca;

import w00.v_2;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionRunnable(Ca first, String second) {
        this.kind = 0;
        this.first = first;
        this.second = second;
    }

    public ActionRunnable(w00.h_2.c_2 owner, v_2 first, xz.h0_2 second) {
        this.kind = 1;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Ca.c((Ca) first, (String) second);
                return;
            default:
                ((v_2) first).e((xz.h0_2) second);
                return;
        }
    }
}
