// Stand-in for the Firebase crash reports' event transport (Google datatransport, not rebuilt):
// called members only. It keeps what it is handed and sends nothing.
package transportcore;

import transport.EventTransport;

public final class DefaultTransport<T> implements EventTransport<T> {
    public final SendContext sendContext;

    public DefaultTransport(SendContext sendContext) {
        this.sendContext = sendContext;
    }
}
