/*
 * Holds a callback, an ad unit id and an error so that a load failure can be reported later. When
 * run, it turns the error into text with toString and passes that text with the ad unit id to
 * onAdLoadFailed.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;
import com.moloco.sdk.publisher.MolocoAdError;

/**
 * Forwards a load failure to the Unity load callback.
 */
public final class AdLoadFailedRunnable implements Runnable {
    public final MolocoUnityLoadCallback callback;
    public final String adUnitId;
    public final MolocoAdError error;

    public AdLoadFailedRunnable(MolocoUnityLoadCallback callback, String adUnitId, MolocoAdError error) {
        this.callback = callback;
        this.adUnitId = adUnitId;
        this.error = error;
    }

    @Override
    public final void run() {
        String line = error.toString();
        callback.onAdLoadFailed(adUnitId, line);
    }
}
