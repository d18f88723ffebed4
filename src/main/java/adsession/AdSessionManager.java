package adsession;

/**
 * Starts and stops the viewability (Open Measurement) sessions of shown ads.
 */
public interface AdSessionManager {
    boolean isViewabilityMeasurementEnabled();

    void stopAdSession(Object session);
}
