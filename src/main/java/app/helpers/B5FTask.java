/*
 * Runnable that calls the static B5.F each time it runs.
 */
package app.helpers;

import com.inmobi.media.B5;

public final class B5FTask implements Runnable {
    @Override
    public final void run() {
        B5.F();
    }
}
