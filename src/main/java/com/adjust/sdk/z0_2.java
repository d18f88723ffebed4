/*
 * Runnable holding a selector and two untyped arguments. Selectors 0 and 1 forward to static
 * helpers, 2 hands a URI to its handler, and any other value handles a consent request timeout.
 */
package com.adjust.sdk;

import android.net.Uri;

import com.applovin.impl.v2_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

import action.ActionTarget;

import app.ads.consent.ConsentHelper;

public final class z0_2 implements Runnable {

    public final int b;

    public final Object c;
    public final Object d;

    public z0_2(int i, Object first, Object second) {
        this.b = i;
        this.c = first;
        this.d = second;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0:
                ActivityHandler.g((ActivityHandler) this.c, (AdjustConfig) this.d);
                break;
            case 1:
                v2_2.s((AppLovinAdClickListener) this.c, (AppLovinAd) this.d);
                break;
            case 2:
                ActionTarget.UriHandler handler = (ActionTarget.UriHandler) this.c;
                Uri uri = (Uri) this.d;
                // pending is cleared before handleUri runs, so the handler is no longer marked
                // pending while it handles the URI.
                handler.pending = false;
                handler.handleUri(uri);
                break;
            default:
                ConsentHelper.RequestState state = (ConsentHelper.RequestState) this.c;
                Runnable runnable = (Runnable) this.d;
                ConsentHelper.LOG.warn("Request ump timeout. Force call onError");
                // timedOut is set before the fallback runs, so the request state already shows the
                // timeout when the runnable executes; a null runnable leaves only the flag set.
                state.timedOut = true;
                if (runnable != null) {
                    runnable.run();
                    break;
                }
                break;
        }
    }
}
