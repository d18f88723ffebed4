package com.ironsource;

import app.ads3.AdsManager;
import com.drasavik.common.ui.OpenAdsActivity;
import dialogs2.OpenAdsCallback;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 5 runs a second after OpenAdsActivity put up its "loading sponsor content" dialog: the
 * interstitial of the screen's scene is shown.
 */
public final class sk_2 implements Runnable {
    public final Object target;
    public final int kind;

    public sk_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                OpenAdsActivity activity = (OpenAdsActivity) this.target;
                AdsManager.getInstance().showInterstitial(activity, activity.adScene, new OpenAdsCallback(activity));
                return;
            }
            default:
        }
    }
}
