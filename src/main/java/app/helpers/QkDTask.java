/*
 * Runnable that calls the static Qk.d each time it runs.
 */
package app.helpers;

import com.inmobi.media.Qk;

public final class QkDTask implements Runnable {
    @Override
    public final void run() {
        Qk.d();
    }
}
