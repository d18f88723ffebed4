// Stand-in for the Firebase crash reports' event transport (Google datatransport, not rebuilt):
// called members only. It keeps what it is handed and sends nothing.
package transportcore;

import transport.SendPriority;

public final class SendContext {
    public final String backendName;
    public final SendPriority priority;

    public SendContext(String backendName, SendPriority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public SendContext withPriority(SendPriority priority) {
        return new SendContext(backendName, priority);
    }
}
