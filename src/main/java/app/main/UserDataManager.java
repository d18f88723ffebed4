package app.main;

/**
 * The ad SDK core's user-data (consent) state that NextGen holds; nothing in the code sets or calls it.
 */
public final class UserDataManager {
    private UserDataManager() {
    }
}
