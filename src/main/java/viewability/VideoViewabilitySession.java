/*
 * Viewability session for video ads that takes all behaviour from ViewabilitySession.
 */
package viewability;

public final class VideoViewabilitySession extends ViewabilitySession {

    public VideoViewabilitySession(adsession.AdSessionManager manager) {
        super(manager);
    }
}
