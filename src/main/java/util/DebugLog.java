/*
 * Sends warnings to one shared Logger2 tagged "DebugLog"; the three overloads differ only in where
 * the message comes from.
 */
package util;

import common.Logger2;

/** Warnings of the SSDP and UPnP code. */
public final class DebugLog {
    public static final Logger2 LOG = new Logger2("DebugLog");

    private DebugLog() {
    }

    public static void warn(Exception e) {
        LOG.warn(e.getMessage(), e);
    }

    public static void warn(String message, Exception e) {
        LOG.warn(message, e);
    }

    public static void warn(String message) {
        LOG.warn(message, null);
    }
}
