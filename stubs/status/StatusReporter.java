// Stand-in for an ad SDK's status reporter (renamed; not rebuilt): called members only; it sends nothing.
package status;

/** Reports whether an SDK step succeeded. */
public final class StatusReporter {
    public static boolean lastSuccess;

    private StatusReporter() {
    }

    public static void report(boolean success, boolean fromTask) {
        lastSuccess = success;
    }
}
