/*
 * Passes full-screen ad events back to OpenAdsActivity. A failure to show moves the activity
 * straight on to its next action. A successful show marks the activity as showing an ad and posts
 * a delayed task bound to it.
 */
package dialogs2;

import android.os.Handler;

import com.applovin.impl.sb_2;
import com.drasavik.common.ui.OpenAdsActivity;

import common.Logger2;

import app.ads3.AdsManager;

public final class OpenAdsCallback implements AdsManager.FullScreenAdCallback {
    public final OpenAdsActivity activity;

    public OpenAdsCallback(OpenAdsActivity openAdActivity) {
        this.activity = openAdActivity;
    }

    /**
     * Continues the activity's flow when no ad is shown.
     */
    @Override
    public final void onAdFailedToShow() {
        Logger2 logger2 = OpenAdsActivity.LOGGER;
        this.activity.performNextAction();
    }

    @Override
    public final void onAdShowed() {
        Logger2 logger2 = OpenAdsActivity.LOGGER;
        OpenAdsActivity openAdActivity = this.activity;
        // Handler() uses the calling thread's Looper. The task runs 1000 ms later, by which point
        // isShowingAd has already been set below.
        new Handler().postDelayed(new sb_2(openAdActivity, 4), 1000);
        openAdActivity.isShowingAd = true;
    }
}
