/*
 * Viewability session for banner ads that adds nothing to ViewabilitySession.
 */
package viewability;

public final class BannerViewabilitySession extends ViewabilitySession {

    public BannerViewabilitySession(adsession.AdSessionManager manager) {
        super(manager);
    }
}
