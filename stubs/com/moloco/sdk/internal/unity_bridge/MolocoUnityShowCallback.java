// Stand-in for the Moloco SDK's Unity bridge show callback (not rebuilt): called members only. The
// SDK never starts here.
package com.moloco.sdk.internal.unity_bridge;

public interface MolocoUnityShowCallback {
    void onAdClicked(String adUnitId);
}
