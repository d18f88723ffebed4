// Stand-in for an internal class of an ad SDK (R8-renamed; not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package conn;

import proto.Status;

/** A connection whose reader hands each status it reads to the connection's listener. */
public class Connection {
    public Listener listener;

    /** Told of each status the connection reads. */
    public interface Listener {
        void onStatus(Status status);
    }

    /** Reads the connection's replies. */
    public class Reader {
        public final Connection outer = Connection.this;
    }
}
