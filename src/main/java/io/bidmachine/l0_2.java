/*
 * Pauses the shared session manager when run, discarding any Throwable.
 */
package io.bidmachine;

public final class l0_2 implements Runnable {

    @Override
    public final void run() {
        try {
            SessionManager.get().pause();
        } catch (Throwable ignore) {
            // ignore
        }
    }
}
