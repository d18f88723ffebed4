/*
 * Runnable that calls the static B5.L each time it runs.
 */
package app.helpers;

import com.inmobi.media.B5;

public final class B5LTask implements Runnable {
    @Override
    public final void run() {
        B5.L();
    }
}
