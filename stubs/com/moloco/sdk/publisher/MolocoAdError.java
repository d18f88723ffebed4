// Stand-in for the Moloco SDK (not rebuilt): called members only. The SDK is never started, so no
// ad is loaded or shown.
package com.moloco.sdk.publisher;

public final class MolocoAdError {
    private final String adUnitId;
    private final String description;

    public MolocoAdError(String adUnitId, String description) {
        this.adUnitId = adUnitId;
        this.description = description;
    }

    @Override
    public String toString() {
        return "MolocoAdError(adUnitId=" + adUnitId + ", description=" + description + ")";
    }

    /** Why an SDK call failed. */
    public enum ErrorType {
    }
}
