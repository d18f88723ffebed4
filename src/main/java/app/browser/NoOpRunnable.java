/*
 * Runnable whose run only reads DownloadFromAppFragment.LOG and otherwise does nothing.
 */
package app.browser;

import common.Logger2;

public final class NoOpRunnable implements Runnable {
    @Override
    public void run() {
        Logger2 logger = DownloadFromAppFragment.LOG;
    }
}
