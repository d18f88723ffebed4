// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The SDK's session: an id, resumed and paused with the app, observers told of a new one. */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private final List<a_2> observers = new ArrayList<>();
    private String sessionId = UUID.randomUUID().toString();

    public static SessionManager get() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void addObserver(a_2 observer) {
        observers.add(observer);
    }

    public void resume() {
    }

    public void pause() {
    }

    /** A session observer. */
    public interface a_2 {
        void a(b_2 event);
    }

    /** Session events. */
    public enum b_2 {
        START
    }
}
