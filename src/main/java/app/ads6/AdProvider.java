package app.ads6;

import android.content.Context;

/**
 * An ad source that can be filtered by signature, checked for readiness and shown.
 */
public interface AdProvider {
    /** Signature of this configuration */
    String getSignature();

    /**
     * check if the provider is allowed by signature, return true if allowed and false otherwise.
     *
     * @param signature new signature
     * @return true if allowed, false otherwise
     */
    boolean isAllowed(String signature);

    boolean isAdReady();

    void showAd(Context context, String scene, AdShowListener listener);

    BenchAdFormat getAdType();

    /**
     * Providers without a loaded layer return 0.
     */
    double getEcpm();
}
