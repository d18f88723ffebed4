// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package adlog;

/** Builds a log message only when the SDK's log wants it. */
public interface MessageSupplier {
    Object get();
}
