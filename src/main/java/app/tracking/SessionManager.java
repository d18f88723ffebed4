package app.tracking;

/**
 * The ad SDK core's session state that NextGen holds; nothing in the code sets or calls it.
 */
public final class SessionManager {
    private SessionManager() {
    }
}
