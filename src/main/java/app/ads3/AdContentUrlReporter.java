/*
 * Keeps one lazily created reporter and a static, shared list of URLs. getUrls returns a snapshot
 * copy of that list, taken while holding the reporter's lock.
 */
package app.ads3;

import common.Logger2;

import java.util.ArrayList;
import java.util.LinkedList;

public final class AdContentUrlReporter {
    public static final Logger2 LOG = new Logger2("AdsContentUrlReporter");
    /**
     * Volatile so that the double-checked creation in getInstance never exposes a half-built
     * instance to another thread.
     */
    public static volatile AdContentUrlReporter instance;
    public static final LinkedList urls = new LinkedList<>();

    public static AdContentUrlReporter getInstance() {
        if (instance == null) {
            synchronized (AdContentUrlReporter.class) {
                if (instance == null) {
                    instance = new AdContentUrlReporter();
                }
            }
        }
        return instance;
    }

    /**
     * The copy lets callers iterate without holding the lock. Changes made to the returned list
     * never reach the shared list.
     */
    public final synchronized ArrayList getUrls() {
        return new ArrayList<>(urls);
    }
}
