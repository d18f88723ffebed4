// Stand-in for the IAB Open Measurement SDK (not rebuilt): called members only; it keeps session state and sends nothing.
package com.iab.omid.library.appodeal.adsession;

public final class AdEvents {
    private final AdSession session;

    private AdEvents(AdSession session) { this.session = session; }

    public static AdEvents createAdEvents(AdSession session) { return new AdEvents(session); }

    public void impressionOccurred() {}
}
