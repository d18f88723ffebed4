package dlnaserver;

import common.Logger2;
import dlna.DlnaController;

/**
 * The DLNA search thread of a cast device detection: opens the control point's search socket and
 * sends an SSDP search MAX_SEARCHES times, SEARCH_INTERVAL_MS apart, while running. notifyAll()
 * wakes it to search again at once (retryCount is reset by the caller); running = false ends it.
 */
public final class DlnaServer extends Thread {
    public static final Logger2 LOG = new Logger2("DlnaServer");
    public static final Object LOCK = new Object();
    public static final int MAX_SEARCHES = 3;
    public static final long SEARCH_INTERVAL_MS = 3000L;

    public volatile boolean running;
    public DlnaController registry;
    public int retryCount;

    @Override
    public void run() {
        DlnaController controller = registry;
        if (controller == null || !controller.start()) {
            LOG.error("DLNA search could not start", null);
            running = false;
            return;
        }
        synchronized (this) {
            while (running) {
                if (retryCount < MAX_SEARCHES) {
                    retryCount++;
                    controller.search();
                }
                try {
                    wait(SEARCH_INTERVAL_MS);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }
}
