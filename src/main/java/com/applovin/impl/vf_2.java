package com.applovin.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import java.util.function.Supplier;

import admob.AdmobAdProvider;
import admob.AdmobInitListener;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.perf.metrics.Trace;
import tracing.TraceManager;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 3 (own thread) starts the Mobile Ads SDK for AdmobAdProvider; AdmobInitListener hears the
 * end of it.
 * Kind 2 (posted on the download sheet just made visible at alpha 0): the sheet fades in and
 * slides back up from where BottomSheetView.hide left it.
 * Kind 5 (shared pool) opens MainActivity from LandingActivity with its launch extras.
 * Any other kind does nothing.
 */
public final class vf_2 implements Runnable {
    public final Object target;
    public final int kind;

    public vf_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                ((View) this.target).animate().translationY(0f).alpha(1f).setDuration(200L).start();
                return;
            case 3: {
                AdmobAdProvider provider = (AdmobAdProvider) this.target;
                Trace trace = TraceManager.getInstance().createTrace("AdmobInitialize");
                trace.start();
                MobileAds.initialize(provider.context, new AdmobInitListener(provider, trace, SystemClock.elapsedRealtime()));
                return;
            }
            case 5: {
                // LandingActivity.startMainActivity (on the shared pool): the main screen opens
                // with the launch extras the landing screen read (its Supplier<Intent>), then the
                // landing screen closes.
                Activity activity = (Activity) this.target;
                Intent intent = ((Supplier<Intent>) this.target).get();
                activity.runOnUiThread(() -> {
                    activity.startActivity(intent);
                    activity.finish();
                });
                return;
            }
            default:
        }
    }
}
