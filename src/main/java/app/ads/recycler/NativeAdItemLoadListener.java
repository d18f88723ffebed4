/*
 * Reacts to a finished native ad load for one ad slot of NativeAdRecyclerAdapter, using the
 * adapter position captured when the request was made. It moves the presenter from pendingAds to
 * loadedAds. It then shows the ad in the holder registered for that slot, or asks the adapter to
 * rebind the slot so the bind reads the ad from loadedAds.
 */
package app.ads.recycler;

import app.ads3.AdsManager;

public final class NativeAdItemLoadListener implements AdsManager.NativeAdLoadListener {

    public final NativeAdRecyclerAdapter adapter;
    public final int position;
    public final NativeAdRecyclerAdapter.NativeAdViewHolder viewHolder;

    public NativeAdItemLoadListener(NativeAdRecyclerAdapter adapter, int position, NativeAdRecyclerAdapter.NativeAdViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onNativeAdLoaded() {
        NativeAdRecyclerAdapter adapter = this.adapter;
        int position = this.position;
        NativeAdRecyclerAdapter.NativeAdViewHolder viewHolder = this.viewHolder;

        AdsManager.NativeAdPresenter nativeAd = adapter.pendingAds.get(position);
        // No pending entry, for example after clearAds or reloadAds emptied the map, means the
        // result is ignored.
        if (nativeAd != null) {
            adapter.pendingAds.remove(position);
            adapter.loadedAds.put(position, nativeAd);
            NativeAdRecyclerAdapter.NativeAdViewHolder nativeAdViewHolder = adapter.adViewHolders.get(position);
            if (nativeAdViewHolder != null) {
                nativeAdViewHolder.showAd(nativeAd, adapter.adScene);
            } else {
                // No live holder is registered for the slot, so rebinding it finds the ad in
                // loadedAds and shows it.
                adapter.notifyItemChanged(position);
            }
            NativeAdRecyclerAdapter.LOG.info("Ads loaded, show now. Position:" + position + ", nativeAdViewHolder:" + nativeAdViewHolder);
        }
    }
}
