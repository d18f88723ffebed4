package app.main;

/**
 * The ad SDK core's consent slot that NextGen holds (NextGen.consentManager); nothing in the code sets or calls it.
 */
public final class AdType {
    private AdType() {
    }
}
