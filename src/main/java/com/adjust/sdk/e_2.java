/*
 * Runnable carrying a target and one argument whose types depend on the selector; run casts both
 * and performs a single call. Selectors 0 to 2 delegate to static helpers. Selector 3 starts the
 * Intent held in argument from the target Context, and any other value hands argument to the
 * target, read as an exo.ValueConsumer.
 */
package com.adjust.sdk;

import android.content.Context;
import android.content.Intent;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.ironsource.Be;
import com.ironsource.ne_2;
import com.ironsource.te;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

public final class e_2 implements Runnable {
    public final int selector;
    public final Object target;
    public final Object argument;

    public e_2(int selector, Object target, Object argument) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ActivityHandler.r((ActivityHandler) target, (AdjustAdRevenue) argument);
                break;
            case 1:
                MaxFullscreenAdImpl.o((MaxFullscreenAdImpl) target, (Long) argument);
                break;
            case 2:
                // The order is reversed here: the argument, read as ne_2, goes first and the
                // target, read as te, goes second.
                Be.c((ne_2) argument, (te) target);
                break;
            case 3:
                Context activity = (Context) target;
                int requestCode = CommonGuideDialogActivity.sRequestCode;
                // A target that is not a Context, or an argument that is not an Intent, throws
                // ClassCastException before anything starts.
                activity.startActivity((Intent) argument);
                break;
            default:
                ((exo.ValueConsumer) target).accept(argument);
        }
    }
}
