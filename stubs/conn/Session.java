// Stand-in for an internal class of an ad SDK (R8-renamed; not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package conn;

/** A connection session; pendingCount counts its requests in flight. */
public class Session {
    public int pendingCount;
}
