package com.applovin.impl.mediation.ads;

import app.ads3.AdViewStacks;
import app.ads3.AdsManager;

/**
 * Merged lambdas (R8): a kind and two captured values.
 * Kind 4 starts a native ad for a holder that AdsManager.createNativePresenter handed out: a held
 * ad is bound at once, else the holder waits on the native stack for the next loaded ad.
 */
public final class i_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public i_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                AdsManager adsManager = (AdsManager) this.first;
                AdsManager.NativeAdHolder<?, ?, ?> holder = (AdsManager.NativeAdHolder<?, ?, ?>) this.second;
                AdsManager.AdPresenterWithListener presenter = adsManager.nativePresenter;
                if (presenter.isReady()) {
                    presenter.deliverTo(holder);
                } else {
                    AdViewStacks.getInstance().backStack.push(holder);
                    presenter.loadAd();
                }
                return;
            }
            default:
        }
    }
}
