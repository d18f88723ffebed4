package v4;

/**
 * Work in several parts: each finished part counts pendingCount down, and the last one reports
 * the result.
 */
public abstract class PendingCounter {
    public int pendingCount;

    public abstract void onAllDone(Object result);
}
