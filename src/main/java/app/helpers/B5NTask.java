/*
 * Runnable that calls the static B5.N each time it runs.
 */
package app.helpers;

import com.inmobi.media.B5;

public final class B5NTask implements Runnable {
    @Override
    public final void run() {
        B5.N();
    }
}
