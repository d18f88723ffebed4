package v4;

/** A clock giving the time since boot, in milliseconds. */
public interface TimeSource {
    long elapsedRealtime();
}
