// Stand-in for the Moloco SDK (not rebuilt): called members only. The SDK is never started, so no
// ad is loaded or shown.
package com.moloco.sdk.internal.unity_bridge;

public interface MolocoUnityLoadCallback {
    void onAdLoadFailed(String adUnitId, String error);
}
