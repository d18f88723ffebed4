/*
 * Runnable holding a selector and two untyped arguments; run carries out one of five actions
 * chosen by the selector. Selectors 0 to 2 forward the cast arguments to static helpers, and 3
 * reports an ad load failure to the ad's listener. Any other value hands an EditText to
 * RevenueEventFacade for observation.
 */
package com.adjust.sdk;

import android.view.View;
import android.widget.EditText;

import com.ironsource.Ce$a;
import com.ironsource.ne_2;
import com.ironsource.te;
import com.mbridge.msdk.config.component.wei.WeiCpt;

import common.AdError2;

import facade.RevenueEventFacade;

import io.bidmachine.BidMachineAd;

import safety.CrashShield;

public final class p_2 implements Runnable {

    public final int b;

    public final Object c;
    public final Object d;

    public p_2(int i, Object first, Object second) {
        this.b = i;
        this.c = first;
        this.d = second;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0:
                ActivityHandler.b((ActivityHandler) this.c, (OnIsEnabledListener) this.d);
                break;
            case 1:
                Ce$a.b((ne_2) this.c, (te) this.d);
                break;
            case 2:
                WeiCpt.g((WeiCpt) this.c, (com.mbridge.msdk.config.component.wei.model.a_2) this.d);
                break;
            case 3:
                BidMachineAd.c callback = (BidMachineAd.c) this.c;
                AdError2 error = (AdError2) this.d;
                // The ad is taken from the callback's enclosing instance, not from an argument.
                BidMachineAd ad = callback.this$0;
                // The failure is dropped when no listener is set; otherwise it is logged first and
                // the error is passed on unchanged.
                if (ad.listener != null) {
                    ad.log("notify AdLoadFailed");
                    ad.listener.onAdLoadFailed(ad, error);
                }
                break;
            default:
                View view = (View) this.c;
                RevenueEventFacade revenueEventFacade = (RevenueEventFacade) this.d;
                // The whole step is skipped once CrashShield reports RevenueEventFacade as
                // crashing. Any Throwable from observe goes to CrashShield and is not rethrown.
                if (!CrashShield.isCrashing(RevenueEventFacade.class)) {
                    try {
                        // Views of any other type are ignored, but d is still cast to
                        // RevenueEventFacade beforehand, so it must hold that type or null.
                        if (view instanceof EditText) {
                            revenueEventFacade.observe(view);
                        }
                    } catch (Throwable th) {
                        CrashShield.handleThrowable(RevenueEventFacade.class, th);
                    }
                }
                break;
        }
    }
}
