// Stand-in for the IAB Open Measurement SDK (not rebuilt): called members only; it keeps session state and sends nothing.
package com.iab.omid.library.appodeal.adsession;

public final class AdSessionConfiguration {
    private final Owner mediaEventsOwner;

    private AdSessionConfiguration(Owner mediaEventsOwner) { this.mediaEventsOwner = mediaEventsOwner; }

    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType, Owner impressionOwner, Owner mediaEventsOwner, boolean isolateVerificationScripts) {
        return new AdSessionConfiguration(mediaEventsOwner);
    }

    public boolean isNativeMediaEventsOwner() { return mediaEventsOwner == Owner.NATIVE; }
}
