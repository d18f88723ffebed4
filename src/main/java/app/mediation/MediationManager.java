package app.mediation;

/**
 * The ad SDK core's mediation state that NextGen holds; nothing in the code sets or calls it.
 */
public final class MediationManager {
    private MediationManager() {
    }
}
