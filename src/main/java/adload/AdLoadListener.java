package adload;

import android.view.View;

import app.ads3.AdsManager;
import app.ads5.NativeAdLayouts;
import com.drasavik.main.ui.activity.BookmarksActivity;

/**
 * The bookmarks screen's native-ad load callback: once loaded, the ad is shown in the screen's
 * ad container (scene N_BookmarkList); if showing fails the container is hidden.
 */
public final class AdLoadListener implements AdsManager.NativeAdLoadListener {
    public final BookmarksActivity activity;

    public AdLoadListener(BookmarksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded() {
        if (activity.isFinishing() || activity.nativeAd == null || activity.adContainer == null) {
            return;
        }
        activity.nativeAd.show(activity.adContainer,
                NativeAdLayouts.getNativeAd1Layout().createAdRequest(), "N_BookmarkList",
                new AdsManager.AdShowCallback() {
                    @Override
                    public void onAdLoadFailed() {
                        activity.adContainer.setVisibility(View.GONE);
                    }
                });
    }
}
