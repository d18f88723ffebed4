/*
 * Retry hook that AdmobRewardedInterstitialCallback hands to AdRetryHelper. Each retry reaches the
 * interstitial provider through that callback and runs its doLoadAd guard chain again.
 */
package admob;

import app.ads3.AdRetryHelper;

public final class RetryLoadCallback implements AdRetryHelper.RetryCallback {

    public final AdmobRewardedInterstitialCallback provider;

    public RetryLoadCallback(AdmobRewardedInterstitialCallback provider) {
        this.provider = provider;
    }

    @Override
    public void onRetry() {
        provider.provider.doLoadAd();
    }

}
