// Stand-in for the IAB Open Measurement SDK (not rebuilt): called members only; it keeps session state and sends nothing.
package com.iab.omid.library.appodeal.adsession.media;

public enum InteractionType {
    CLICK, INVITATION_ACCEPTED
}
