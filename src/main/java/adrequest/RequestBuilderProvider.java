package adrequest;

import com.google.android.gms.ads.AdRequest;

/**
 * Makes the request builder for SCAR ad loads and signal collection.
 */
public interface RequestBuilderProvider {
    AdRequest.Builder createAdRequestBuilder();
}
