/*
 * Carries one supported-features object in a final field and has no behaviour of its own.
 */
package app.mraid2;

public final class FeatureSupportHolder {
    public final MraidSupportedFeatures supportedFeatures;

    public FeatureSupportHolder(MraidSupportedFeatures mraidSupportedFeatures) {
        this.supportedFeatures = mraidSupportedFeatures;
    }
}
