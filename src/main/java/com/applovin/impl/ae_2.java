package com.applovin.impl;

import app.ads.recycler.SelectableNativeAdAdapter;
import app.browser.DownloadingListFragment;

/**
 * R8 merged lambda (target, kind). Kind 4: the downloading list's selection changed, so its edit
 * bar shows the new count. (Kind 3, a log message supplier of the GAM interstitial loader, is the
 * ad layer's.)
 */
public final class ae_2 implements SelectableNativeAdAdapter.SelectionChangeListener {
    public final Object target;
    public final int kind;

    public ae_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSelectionChanged() {
        if (kind == 4) {
            ((DownloadingListFragment) target).refreshEditBar();
        }
    }
}
