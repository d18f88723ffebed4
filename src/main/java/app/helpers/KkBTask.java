/*
 * Runnable that calls the static Kk.b each time it runs.
 */
package app.helpers;

import com.inmobi.media.Kk;

public final class KkBTask implements Runnable {
    @Override
    public final void run() {
        Kk.b();
    }
}
