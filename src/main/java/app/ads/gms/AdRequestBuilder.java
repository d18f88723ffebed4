package app.ads.gms;

import com.google.android.gms.ads.AdRequest;

import app.ads.mediation.AdConfig;
import app.ads.mediation.AdRequest2;

/** Builds the Google ad request for a mediation request and its network config. */
public final class AdRequestBuilder {
    private AdRequestBuilder() {
    }

    public static AdRequest build(AdRequest2 request, AdConfig config) {
        return new AdRequest.Builder().build();
    }
}
