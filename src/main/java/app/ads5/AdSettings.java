package app.ads5;

import android.content.Context;

import premium.PremiumManager;

/**
 * The app's answer to the ad layer: whether ads may load at all. A user with the licence
 * (premium) gets none; a free user gets them.
 */
public final class AdSettings {
    public final Context context;

    public AdSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean canLoadAds() {
        return !PremiumManager.getInstance().isPremium();
    }
}
