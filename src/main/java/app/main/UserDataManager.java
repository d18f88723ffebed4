package app.main;

/**
 * The ad SDK core's user-data (consent) state that NextGen holds; nothing in the code sets it.
 */
public final class UserDataManager {
    /** The user's last consent answer, sent once the advertising id is known. */
    public boolean consentGranted;

    private UserDataManager() {
    }

    public void updateConsent(boolean granted) {
        this.consentGranted = granted;
    }
}
