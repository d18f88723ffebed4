/*
 * Reacts to ad callbacks for DownloadFromAppFragment. A failed load hides the fragment's ad
 * container. A shown ad stamps the fragment's lastAdRefreshTime with SystemClock.uptimeMillis, a
 * clock that ignores wall-clock changes.
 */
package app.browser;

import android.os.SystemClock;
import android.view.View;

import app.ads3.AdsManager;

public final class AdShowListener implements AdsManager.AdShowCallback {

    public final DownloadFromAppFragment fragment;

    public AdShowListener(DownloadFromAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdLoadFailed() {
        DownloadFromAppFragment.LOG.error("==> onAdFailedToShow", null);
        fragment.adContainer.setVisibility(View.GONE);

    }

    @Override
    public final void onAdShowed() {
        DownloadFromAppFragment fragment = this.fragment;
        fragment.lastAdRefreshTime = SystemClock.uptimeMillis();
    }
}
