/*
 * Packs one of three deferred actions into a single Runnable. An int type selects the action, and
 * run casts the untyped target and payload to match it. Type 0 reports an ad click for the ad's
 * unit id, and type 1 passes a string to UnclosedAdDetector.a. Any other value shows a task
 * summary.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.MolocoAd;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import app.download.view.TaskDetailView;

import app.summary.TaskSummary;

/**
 * Runs one of several deferred callbacks, selected by type.
 */
public final class UnityCallbackRunnable implements Runnable {

    public final int type;
    public final Object target;
    public final Object payload;

    public UnityCallbackRunnable(final int type, final Object target, final Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Callers must pair each type with a target and payload of the matching classes, or the
        // casts below throw ClassCastException.
        switch (type) {
            case 0:
                MolocoAd ad = (MolocoAd) payload;
                ((MolocoUnityShowCallback) target).onAdClicked(ad.getAdUnitId());
                break;
            case 1:
                String reason = (String) payload;
                UnclosedAdDetector.a((UnclosedAdDetector) target, reason);
                break;
            default:
                TaskSummary summary = (TaskSummary) payload;
                ((TaskDetailView) target).showTaskSummary(summary);
                break;
        }
    }
}
