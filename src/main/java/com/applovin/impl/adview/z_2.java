package com.applovin.impl.adview;

import admob.AdmobAdProvider;
import app.ads3.MediationInitCallback;
import app.ui.LoginBottomSheet;

/**
 * Merged lambdas (R8): a captured target and a kind, or a target and a value.
 * Kind 0 (target and value): the AdMob start-up timed out; the waiting mediation callback is told
 * that start-up is over, so ads load with what there is.
 * Kind 3 (a second after the login sheet's page finished): the sheet's detector checks the page
 * the sheet now shows, so a finished login is reported.
 * Any other kind does nothing.
 */
public final class z_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public z_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.value = null;
    }

    public z_2(Object target, Object value) {
        this.target = target;
        this.kind = 0;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AdmobAdProvider.LOG.warn("Admob initialize timeout, continue", null);
                ((MediationInitCallback) this.value).onInitialized();
                return;
            case 3: {
                LoginBottomSheet sheet = (LoginBottomSheet) this.target;
                sheet.detector.onPageFinished(sheet.webView, sheet.webView.getUrl());
                return;
            }
            default:
        }
    }
}
