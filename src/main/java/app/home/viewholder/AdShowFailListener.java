/*
 * Hides a home-feed ad slot when the ad manager reports that showing its ad failed, and logs the
 * failure through the view holder's shared logger.
 */
package app.home.viewholder;

import android.view.View;

import app.ads3.AdsManager;

public final class AdShowFailListener implements AdsManager.AdShowCallback {
    public final HomeAdViewHolder viewHolder;

    public AdShowFailListener(HomeAdViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onAdLoadFailed() {
        HomeAdViewHolder.LOG.error("==> onAdFailedToShow", null);
        // GONE rather than INVISIBLE, so the empty ad slot takes no space in the list.
        this.viewHolder.adContainer.setVisibility(View.GONE);
    }
}
