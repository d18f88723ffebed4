// Stand-in for the BidMachine ad SDK's Google Ad Manager waterfall adapter (not rebuilt): called members only; the SDK never starts here, so no waterfall runs.
package core;

/** The SDK's log; it is off, so no message is built. */
public final class AdLogger {
    private AdLogger() {
    }

    public static void log(Object logger, Object messageSupplier) {
    }

    public static void logError(Throwable error) {
    }
}
