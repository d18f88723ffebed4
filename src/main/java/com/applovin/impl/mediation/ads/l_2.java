package com.applovin.impl.mediation.ads;

import app.ads3.AdsManager;
import com.welvelix.thvideoplayer.ui.activity.CastImageActivity;

/**
 * Merged lambdas (R8): a captured value and a kind.
 * Kind 7 runs on the main thread when a network becomes available: with auto loading on, the ads
 * that are not ready load again (each presenter skips a load that is ready or in flight).
 * Kind 4 (posted on the image cast's pager once its pages are set): the pager shows the image the
 * cast starts at.
 */
public final class l_2 implements Runnable {
    public final Object target;
    public final int kind;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                CastImageActivity activity = (CastImageActivity) this.target;
                activity.setPosition(activity.currentIndex);
                return;
            }
            case 7: {
                AdsManager adsManager = AdsManager.getInstance();
                if (adsManager.initialized && !adsManager.autoLoadDisabled) {
                    AdsManager.resumeLoadAds(adsManager);
                }
                return;
            }
            default:
        }
    }
}
