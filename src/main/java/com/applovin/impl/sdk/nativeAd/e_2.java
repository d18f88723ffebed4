package com.applovin.impl.sdk.nativeAd;

import android.view.View;

import app.browser.DownloadFromAppFragment;

/**
 * R8 merged lambda with one captured target (b): the download-from-app screen's help button
 * (shows the tips of the app being detected); the website-shortcut list keeps it as the handle of
 * its activity (b) and the cast-image screen as the one of its activity.
 */
public final class e_2 implements View.OnClickListener {
    public final Object b;

    public e_2(Object b) {
        this.b = b;
    }

    @Override
    public void onClick(View v) {
        if (b instanceof DownloadFromAppFragment) {
            DownloadFromAppFragment fragment = (DownloadFromAppFragment) b;
            fragment.showAppTips(fragment.detectAppType);
        }
    }
}
