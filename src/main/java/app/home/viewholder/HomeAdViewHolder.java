/*
 * Keeps the ad container of a home-feed ad row and a presenter slot; the static logger is shared
 * with AdShowFailListener.
 */
package app.home.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.adqualitysdk.sdk.R;

import app.ads3.AdsManager;
import common.Logger2;

public final class HomeAdViewHolder extends RecyclerView.ViewHolder {
    public static final Logger2 LOG = new Logger2("HomeAdLayoutViewHolder");

    public final ViewGroup adContainer;
    /**
     * Declared without an initializer, so it stays null until a presenter is assigned.
     */
    public AdsManager.NativeAdPresenter adCallback;

    public HomeAdViewHolder(View view) {
        super(view);
        adContainer = view.findViewById(R.id.ad_container);
    }
}
