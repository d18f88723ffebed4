/*
 * Runnable holding a selector and two untyped arguments. Selector 0 forwards to a static
 * ActivityHandler helper, 1 ends a JobScheduler job, and any other value shows a short toast
 * describing an ad revenue event.
 */
package com.adjust.sdk;

import android.app.job.JobParameters;
import android.widget.Toast;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import revenue.AdRequestListener;

import java.util.Locale;

import app.ads4.AdType;

import app.ads5.AdPermissionChecker;

public final class q0_2 implements Runnable {

    public final int b;

    public final Object c;
    public final Object d;

    public q0_2(int i, Object first, Object second) {
        this.b = i;
        this.c = first;
        this.d = second;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0:
                ActivityHandler.f((ActivityHandler) this.c, (OnIsEnabledListener) this.d);
                break;
            case 1:
                JobInfoSchedulerService service = (JobInfoSchedulerService) this.c;
                JobParameters jobParameters = (JobParameters) this.d;
                int i = JobInfoSchedulerService.b;
                // Passing false tells JobScheduler the job is complete and needs no reschedule.
                service.jobFinished(jobParameters, false);
                break;
            default:
                AdType adType = (AdType) this.c;
                AdRequestListener info = (AdRequestListener) this.d;
                // Toast duration 0 is Toast.LENGTH_SHORT. The ad type becomes a short code: Native
                // and FullScreenNative both give N, and an unknown type gives UN. USD in any
                // letter case is shown as $. For example, a Rewarded ad with currency usd and
                // revenue 0.0123 prints [R] network/unit, $0.012300, creative. Locale.US keeps the
                // decimal point a dot.
                Toast.makeText(AdPermissionChecker.context, String.format(Locale.US, "[%s] %s/%s, %s%.6f, %s", new Object[]{
                        adType == AdType.Interstitial ? "I" : adType == AdType.Rewarded ? "R" : adType == AdType.Banner ? "B" : adType == AdType.Native ? "N" : adType == AdType.FullScreenNative ? "N" : adType == AdType.AppOpen ? "O" : adType == AdType.RewardedInterstitial ? "RI" : "UN",
                        info.network,
                        info.adUnitId,
                        "USD".equalsIgnoreCase(info.currency) ? "$" : info.currency,
                        info.revenue,
                        info.creative
                }), 0).show();
                break;
        }
    }
}
