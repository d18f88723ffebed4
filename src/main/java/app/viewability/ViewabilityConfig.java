package app.viewability;

import adsession.AdSessionManager;

/** The viewability setup: the partner and the session manager of shown ads (none here). */
public final class ViewabilityConfig {
    public final ViewabilityPartner partner;
    public AdSessionManager adSessionManager;

    public ViewabilityConfig(Builder builder) {
        this.partner = builder.partner;
    }

    public static final class Builder {
        public ViewabilityPartner partner;
    }
}
