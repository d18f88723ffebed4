/*
 * Wraps one object for two roles: as a retry callback it reloads through an AdmobNativeAdListener
 * target's provider; as a Supplier it formats a MilestoneInfo target into a message.
 */
package admob;

import app.ads3.AdRetryHelper;
import milestone.MilestoneInfo;
import java.util.function.Supplier;

public final class SessionPauseTask implements AdRetryHelper.RetryCallback, Supplier {
    public final Object target;

    public SessionPauseTask(Object obj) {
        this.target = obj;
    }

    @Override
    public void onRetry() {
        AdmobNativeAdProvider admobNativeAdProvider = ((AdmobNativeAdListener) this.target).provider;
        admobNativeAdProvider.doLoadAd();
    }

    @Override
    public Object get() {
        return "Pause session, milestone updated:\n" + ((MilestoneInfo) this.target);
    }
}
