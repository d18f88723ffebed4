/*
 * Handles a rewarded load by taking an ad already reserved in the network's shared pool rather
 * than fetching a new one. load creates a RewardedHandle, looks up the reserved ad, links the ad
 * to the handle weakly and signals loaded, or reports failure on a missing or mismatched ad.
 * destroy forgets the handle and releases the stored ad.
 */
package ads.gam.dynamic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.AdError2;

import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;

import core.AdLogger;

import app.ads.callback.AdCallbackHolder;
import app.ads.mediation.AdCallback;
import mediation.AdParams;
import mediation.FullscreenAdParams;
import mediation.MediationParams;

import messages.AdUnitMessage;

import java.lang.ref.WeakReference;

public final class RewardedLoader extends BaseAdLoader {

    @Nullable
    public RewardedHandle request;

    public RewardedLoader(@NonNull GamDynamicNetwork adNetwork) {
        super(adNetwork);
    }

    @Override
    public final void load(
            @NonNull ContextProvider contextProvider,
            @NonNull AdCallback callback,
            @NonNull AdParams callbackParams,
            @NonNull MediationParams adRequestParams,
            @NonNull NetworkAdUnit adUnit) throws Throwable {
        // If the mediation layer passes other types, these casts throw ClassCastException out of
        // load.
        AdCallbackHolder callbackHolder = (AdCallbackHolder) callback;
        FullscreenAdParams params = (FullscreenAdParams) callbackParams;

        // Stored first, so getRequest returns the handle even after a failed lookup.
        RewardedHandle request = new RewardedHandle(callbackHolder, this);
        this.request = request;

        Ad2 internalAd = ((GamDynamicNetwork) network).pool.findReserved(adUnit);

        if (internalAd == null) {
            // Logged before reporting; reportFailure gets a null ad here, so nothing is released.
            AdLogger.log(((GamDynamicNetwork) network).logger, new AdUnitMessage(adUnit, 3));
            GamDynamicNetwork.reportFailure(request, internalAd,
                    AdError2.create("Can't find reserved InternalAd by NetworkAdUnit"));
            return;
        }

        if (internalAd instanceof RewardedAd2) {
            RewardedAd2 rewardedAd = (RewardedAd2) internalAd;
            // Weak reference: the ad does not keep the handle reachable.
            rewardedAd.callbackRef = new WeakReference<>(request);

            // The ad is kept in ad so destroy can release it.
            this.ad = rewardedAd;
            callbackHolder.onAdLoaded();
            return;
        }

        // An ad of another type is released through reportFailure and not kept by this loader.
        GamDynamicNetwork.reportFailure(request, internalAd,
                AdError2.create("InternalAd object has an incompatible ad type"));
    }

    @Override
    public final AdHandle getRequest() {
        return request;
    }

    @Override
    public final void destroy() {
        request = null;

        Ad2 internalAd = ad;
        if (internalAd != null) {
            // The release flag is true when the state ordinal is 4 or higher, as in reportFailure.
            internalAd.release(internalAd.state.ordinal() >= 4);
            // After clearing ad, a repeated destroy does nothing beyond nulling request.
            ad = null;
        }
    }

    /**
     * Typed handle tying the rewarded callbacks to this loader, with no added behaviour.
     */
    public static final class RewardedHandle extends AdHandle<RewardedAd2> {

        public RewardedHandle(
                @NonNull AdCallbackHolder callbacks,
                @NonNull BaseAdLoader adLoader) {
            super(callbacks, adLoader);
        }
    }
}
