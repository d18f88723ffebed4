/*
 * Runnable that calls the static B5.H each time it runs.
 */
package app.helpers;

import com.inmobi.media.B5;

public final class B5HTask implements Runnable {
    @Override
    public final void run() {
        B5.H();
    }
}
