/*
 * Resumes the shared session manager when run, discarding any Throwable.
 */
package io.bidmachine;

public final class k0_2 implements Runnable {

    @Override
    public final void run() {
        try {
            SessionManager.get().resume();
        } catch (Throwable ignore) {
            // ignore
        }
    }
}
