/*
 * Wraps a data list in a RecyclerView adapter that inserts native ad slots at firstAdPosition and
 * then every adInterval positions. It translates between adapter and data positions for subclasses
 * that supply the data rows. Binding an ad slot either shows an ad already in loadedAds, or shows
 * a placeholder and requests a presenter, stored in pendingAds with the holder registered in
 * adViewHolders; NativeAdItemLoadListener later moves it to loadedAds and shows it. All three maps
 * are keyed by adapter position. AdAwareDiffCallback applies the same slot layout, starting at
 * position 0, to DiffUtil comparisons.
 */
package app.ads.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ads3.AdsManager;
import app.ads5.NativeAdLayoutPair;
import app.ads4.AdType;

import common.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import pdownloader.social.media.saver.video.downloader.R;

public abstract class NativeAdRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final Logger2 LOG = new Logger2("NativeAdRecycleViewAdapter");
    /**
     * Presenters requested for an ad slot whose load has not yet been reported, keyed by adapter
     * position. Bind checks this map so it does not request a second presenter for a slot while
     * one is pending.
     */
    public final HashMap<Integer, AdsManager.NativeAdPresenter> pendingAds = new HashMap<>();
    /**
     * Presenters whose load completed, keyed by adapter position; a later bind of that slot shows
     * them directly without a new request.
     */
    public final HashMap<Integer, AdsManager.NativeAdPresenter> loadedAds = new HashMap<>();
    /**
     * Ad holder bound to a slot with a pending load, keyed by adapter position, so the load
     * listener can show the ad straight into it. Entries are dropped on rebind from the old
     * position and on recycle.
     */
    public final HashMap<Integer, NativeAdViewHolder> adViewHolders = new HashMap<>();
    public final String adScene;
    /**
     * Ad slots sit at firstAdPosition + k * adInterval for k = 0, 1, 2 and so on. With values 2
     * and 5 that gives adapter positions 2, 7, 12, each followed by adInterval - 1 data rows.
     */
    public final int firstAdPosition;
    public int adInterval;
    /**
     * When true, ad slots get a placeholder but no load request; clearing it through
     * setDelayLoadAd rebinds every row so the requests are made then.
     */
    public boolean delayLoadAd;

    public static class DataViewHolder extends RecyclerView.ViewHolder {
        public int adInterval;
        public int firstAdPosition;

        /**
         * Uses the layout values copied in by onCreateViewHolder. Returns -1 while the holder has
         * no binding position, since getBindingAdapterPosition then yields -1.
         */
        public final int getOriginalPosition() {
            return NativeAdRecyclerAdapter.adapterToDataPosition(getBindingAdapterPosition(), this.firstAdPosition, this.adInterval);
        }

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static abstract class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        protected PlaceholderViewHolder() {
            super(null);
        }
    }

    public static abstract class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup adContainer;
        public final Context context;
        public final NativeAdLayoutPair adLayout;

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            // Every ad item layout needs a ViewGroup with id ll_ads; ads and placeholders are
            // added into it.
            this.adContainer = itemView.findViewById(R.id.ll_ads);
            // createAdLayout runs inside this constructor, before any subclass constructor body,
            // so an override must not rely on subclass fields.
            this.adLayout = createAdLayout();
        }

        public abstract NativeAdLayoutPair createAdLayout();

        public final void showAd(AdsManager.NativeAdPresenter nativeAdPresenter, String str) {
            // A presenter that is not ready is left unshown, and the container keeps its current
            // state.
            if (nativeAdPresenter.isReady()) {
                ViewGroup viewGroup = this.adContainer;
                viewGroup.setVisibility(0);
                viewGroup.removeAllViews();
                LOG.info("show native, adScene: " + str + ", scene: " + getClass().getSimpleName());
                // Visibility 0 is VISIBLE and 8 is GONE. The last argument is a callback that
                // collapses the container again when the presenter invokes it.
                nativeAdPresenter.show(viewGroup, adLayout.createAdRequest(), str, () -> adContainer.setVisibility(8));
            }
        }
    }

    public NativeAdRecyclerAdapter(String adScene, int firstAdPosition, int adInterval) {
        this.adScene = adScene;
        this.firstAdPosition = firstAdPosition;
        this.adInterval = adInterval;
    }

    // Maps an adapter position to a data position; returns -1 for ad slots and negative positions.
    public static int adapterToDataPosition(int position, int firstAdPosition, int adInterval) {
        if (position < 0) return -1;
        // adInterval must be non-zero, since it is used as a modulus and divisor here.
        if (position >= firstAdPosition && (position - firstAdPosition) % adInterval == 0) {
            LOG.debug("isAdPosition = true", null);
            return -1;
        }
        if (position < firstAdPosition) return position;
        // Subtracts the ad slots at or before this position. With firstAdPosition 2 and adInterval
        // 5: position 1 stays 1, position 2 is an ad (-1), position 3 gives 3 - 0 - 1 = 2, and
        // position 8 gives 8 - (6 / 5) - 1 = 6.
        return (position - ((position - firstAdPosition) / adInterval)) - 1;
    }

    /**
     * Destroys and forgets every pending and loaded presenter but leaves adViewHolders alone; a
     * load callback arriving afterwards finds no pending entry and does nothing.
     */
    public final void clearAds() {
        for (AdsManager.NativeAdPresenter val : pendingAds.values()) {
            if (val != null) val.destroy();
        }
        pendingAds.clear();
        for (AdsManager.NativeAdPresenter val2 : loadedAds.values()) {
            if (val2 != null) val2.destroy();
        }
        loadedAds.clear();
    }

    public long getDataItemId(int position) {
        // Default id for every data row; subclasses override it when they need distinct stable
        // ids.
        return -1L;
    }

    public int toDataPosition(int position) {
        return adapterToDataPosition(position, firstAdPosition, adInterval);
    }

    public abstract NativeAdViewHolder createAdViewHolder(ViewGroup parent);

    public abstract DataViewHolder createDataViewHolder(ViewGroup parent, int viewType);

    public abstract void bindDataViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getDataItemViewType(int position);

    public abstract int getDataItemCount();

    public final int dataToAdapterPosition(int dataPosition) {
        final int i = this.adInterval;

        // Zero interval means no ads, so data and adapter positions coincide. Other values need an
        // adInterval of at least 2, because the code below divides by adInterval - 1.
        if (i == 0) {
            return dataPosition;
        }

        // Counts the ads placed before this row as the ceiling of diff / (adInterval - 1), since
        // each block holds adInterval - 1 data rows. With firstAdPosition 2 and adInterval 5: data
        // 1 gives diff 0 and stays 1; data 2 gives diff 1, one ad, position 3; data 6 gives diff
        // 5, two ads, position 8.
        final int diff = (dataPosition + 1) - this.firstAdPosition;
        final int adCount;

        if (diff <= 0) {
            adCount = 0;
        } else if (diff % (i - 1) == 0) {
            adCount = diff / (i - 1);
        } else {
            adCount = (diff / (i - 1)) + 1;
        }

        return dataPosition + adCount;
    }

    // Data items plus the ad slots placed after the first ad position.
    @Override
    public final int getItemCount() {
        int dataItemCount = getDataItemCount();
        int interval = adInterval;
        // An ad slot is counted only when at least one data row follows it. With firstAdPosition
        // 2, adInterval 5 and 7 data rows: diff is 5, ceil(5 / 4) = 2 ads, 9 items. With 2 data
        // rows, diff is 0 and no ad is added.
        int diff = getDataItemCount() - firstAdPosition;
        int adCount;
        if (diff <= 0) {
            adCount = 0;
        } else {
            interval--;
            adCount = diff % interval == 0 ? diff / interval : diff / interval + 1;
        }
        return adCount + dataItemCount;
    }

    @Override
    public final long getItemId(int position) {
        // Ad slots get a negative id derived from the position, for example position 7 gives
        // -7000, so they cannot clash with non-negative data ids. Data rows use getDataItemId with
        // the mapped data position.
        return position >= firstAdPosition && ((position - firstAdPosition) % adInterval) == 0
                ? position * -1000L
                : getDataItemId(toDataPosition(position));
    }

    @Override
    public final int getItemViewType(int position) {
        // -1 is reserved for ad slots. getDataItemViewType must never return -1, or
        // onCreateViewHolder would build an ad holder for a data row.
        return position >= firstAdPosition && ((position - firstAdPosition) % adInterval) == 0
                ? -1
                : getDataItemViewType(toDataPosition(position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return createAdViewHolder(parent);
        }
        DataViewHolder dataViewHolder = createDataViewHolder(parent, viewType);
        // Copies the slot layout into the holder so getOriginalPosition can map positions without
        // a reference to the adapter.
        dataViewHolder.adInterval = adInterval;
        dataViewHolder.firstAdPosition = firstAdPosition;
        return dataViewHolder;
    }

    public void bindDataViewHolderWithPayloads(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        // The default ignores payloads and does a full bind; subclasses override it to apply
        // partial updates.
        bindDataViewHolder(viewHolder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        // No payloads means a full bind. Ad holders with payloads are skipped, so a shown ad is
        // not rebuilt.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else if (!(viewHolder instanceof NativeAdViewHolder)) {
            bindDataViewHolderWithPayloads(viewHolder, toDataPosition(position), payloads);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            // getOldPosition is the previous position RecyclerView recorded for this holder, or
            // -1. Its adViewHolders entry is dropped so a pending load for that old slot does not
            // draw into this holder.
            int oldPosition = nativeAdViewHolder.getOldPosition();
            ViewGroup viewGroup = nativeAdViewHolder.adContainer;
            StringBuilder sb = new StringBuilder();
            sb.append("onBindAdView, position: ");
            sb.append(position);
            sb.append(", old position");
            sb.append(oldPosition);
            sb.append(", class: ");
            sb.append(getClass().getSimpleName());
            LOG.info(sb.toString());
            HashMap<Integer, NativeAdViewHolder> hashMap = this.adViewHolders;
            if (oldPosition >= 0) {
                hashMap.remove(Integer.valueOf(oldPosition));
            }
            // The slot is collapsed and emptied first, so it stays hidden when ads may not be
            // shown here and no ad or placeholder is added.
            viewGroup.setVisibility(8);
            viewGroup.removeAllViews();
            String adScene = this.adScene;
            // A null scene or a refusal from AdsManager leaves the slot hidden, with no request.
            if (adScene != null && AdsManager.getInstance().canShowAd(AdType.Native, adScene)) {
                AdsManager.NativeAdPresenter nativeAdPresenter = loadedAds.get(position);
                if (nativeAdPresenter != null) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Show loaded ad, position:");
                    sb2.append(position);
                    LOG.info(sb2.toString());
                    nativeAdViewHolder.showAd(nativeAdPresenter, adScene);
                } else {
                    NativeAdLayoutPair nativeAdLayoutPair = nativeAdViewHolder.adLayout;
                    Context context = nativeAdViewHolder.context;
                    // The placeholder from the layout pair fills the slot at full width and
                    // wrap-content height (-1, -2) until the ad arrives.
                    View inflate = View.inflate(context, nativeAdLayoutPair.placeholderLayoutId, null);
                    if (inflate != null) {
                        viewGroup.removeAllViews();
                        viewGroup.addView(inflate, new ViewGroup.LayoutParams(-1, -2));
                        viewGroup.setVisibility(0);
                    }
                    Integer num = position;
                    // A load for this slot is already in flight; its listener will show the ad or
                    // rebind the slot, so nothing more is done.
                    if (this.pendingAds.containsKey(num)) {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("mPendingAdItemMap contain position, position: ");
                        sb3.append(position);
                        sb3.append(", class: ");
                        sb3.append(getClass().getSimpleName());
                        LOG.info(sb3.toString());
                    } else if (this.delayLoadAd) {
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append("delay load ad is true, cancel load ad, class: ");
                        sb4.append(getClass().getSimpleName());
                        LOG.info(sb4.toString());
                    } else {
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append("load native, class: ");
                        sb5.append(getClass().getSimpleName());
                        LOG.info(sb5.toString());
                        // The listener carries this position so the result lands in the right map
                        // entries.
                        AdsManager.NativeAdPresenter createNativePresenter = AdsManager.getInstance().createNativePresenter(new NativeAdItemLoadListener(this, position, nativeAdViewHolder));
                        if (createNativePresenter != null) {
                            pendingAds.put(num, createNativePresenter);
                        }
                        // Registered even if no presenter was created, so the load listener can
                        // show straight into this holder; onViewRecycled and the old-position
                        // check remove it.
                        hashMap.put(num, nativeAdViewHolder);
                    }
                }
            }
        } else if (holder instanceof PlaceholderViewHolder) {
        } else {
            // Data rows are bound with their data index, not the adapter position.
            bindDataViewHolder(holder, toDataPosition(position));
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Unregisters the holder under its current position, so a later load falls back to
        // notifyItemChanged instead of drawing into a recycled view.
        int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
        if (bindingAdapterPosition >= 0) {
            adViewHolders.remove(Integer.valueOf(bindingAdapterPosition));
        }
    }

    public final void reloadAds() {
        // Keys are copied before clearAds empties the maps. Each former ad slot is then rebound,
        // which with empty maps requests a new presenter unless loading is delayed.
        ArrayList arrayList = new ArrayList(pendingAds.keySet());
        arrayList.addAll(loadedAds.keySet());
        clearAds();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) notifyItemChanged(((Integer) it.next()).intValue());
    }

    public final void setDelayLoadAd(boolean delay) {
        // Only a real change does anything; turning the delay off rebinds every item so
        // placeholders left by delayed binds start their loads.
        if (delayLoadAd != delay) {
            LOG.info("delayLoadAd changed: " + delay + ", class: " + getClass().getSimpleName());
            delayLoadAd = delay;
            if (!delay) this.notifyDataSetChanged();
        }
    }

    /**
     * Assumes ad slots at 0, adInterval, 2 * adInterval and so on, that is firstAdPosition 0. It
     * maps them out before calling the data-level callbacks with data indexes.
     */
    public static abstract class AdAwareDiffCallback extends DiffUtil.Callback {
        public final int adInterval;

        public AdAwareDiffCallback(int adInterval) {
            this.adInterval = adInterval;
        }

        @Override
        public final int getNewListSize() {
            int newDataCount = getNewDataCount();
            int adCount;
            if (newDataCount <= 0) {
                adCount = 0;
            } else {
                // Same ceiling as getItemCount with no leading data rows. adInterval 4 and 6 data
                // rows give step 3, ceil(6 / 3) = 2 ads, list size 8, with ads at 0 and 4.
                // adInterval must be at least 2.
                int step = adInterval - 1;
                adCount = newDataCount % step == 0 ? newDataCount / step : newDataCount / step + 1;
            }
            return adCount + newDataCount;
        }

        @Override
        public final int getOldListSize() {
            int oldDataCount = getOldDataCount();
            int adCount;
            if (oldDataCount <= 0) {
                adCount = 0;
            } else {
                int step = adInterval - 1;
                // Mirrors getNewListSize for the old data count.
                adCount = oldDataCount % step == 0 ? oldDataCount / step : oldDataCount / step + 1;
            }
            return adCount + oldDataCount;
        }

        public final int toDataIndex(int position) {
            return adapterToDataPosition(position, 0, adInterval);
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Two ad slots match only at the same position, an ad never matches a data row, and
            // two data rows are compared by their data indexes.
            boolean isAdPosition = isAdPosition(oldItemPosition);
            boolean isAdPosition2 = isAdPosition(newItemPosition);
            boolean z = true;
            if (isAdPosition && isAdPosition2) {
                if (oldItemPosition != newItemPosition) z = false;
            } else if (!isAdPosition && !isAdPosition2) {
                z = areDataItemsTheSame(toDataIndex(oldItemPosition), toDataIndex(newItemPosition));
            } else {
                z = false;
            }
            return z;
        }

        public final boolean isAdPosition(int position) {
            // Negative positions are never ad slots here.
            return position >= 0 && position % adInterval == 0;
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            boolean isAdPosition = isAdPosition(oldItemPosition);
            boolean isAdPosition2 = isAdPosition(newItemPosition);
            boolean z;
            z = true;
            if (isAdPosition && isAdPosition2) {
                z = oldItemPosition == newItemPosition;
            } else if (isAdPosition || isAdPosition2) {
                z = false;
            } else {
                z = areDataContentsTheSame(toDataIndex(oldItemPosition), toDataIndex(newItemPosition));
            }
            return z;
        }

        @Override
        public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Any ad slot yields no payload, so onBindViewHolder does a full bind for it.
            return (isAdPosition(oldItemPosition) || isAdPosition(newItemPosition))
                    ? null
                    : getDataChangePayload(toDataIndex(oldItemPosition), toDataIndex(newItemPosition));
        }

        public abstract boolean areDataContentsTheSame(int oldDataIndex, int newDataIndex);

        public abstract boolean areDataItemsTheSame(int oldDataIndex, int newDataIndex);

        public abstract int getNewDataCount();

        public abstract int getOldDataCount();

        public abstract Object getDataChangePayload(int oldDataIndex, int newDataIndex);
    }

}
