/*
 * Builds display placements for header bidding requests and turns returned ads into wrappers.
 * createPlacementBuilder sizes the placement from getAdSize, lists MRAID 2.0 and OMID 1.0 with
 * image MIME types, and attaches a packed header bidding extension. buildAdWrapper accepts only
 * ads that carry a display object. It prefers the wrapper from resolveAdWrapper and otherwise
 * falls back to a DisplayEventAd built from the ad markup. The fullscreen flag, fixed at
 * construction, is the only per-instance state.
 */
package app.ads.headerbidding;

import android.text.TextUtils;
import android.util.Size;

import app.ads.model.AdWrapper;
import app.ads.request.UnifiedAdRequestParams;
import bus.EventBus;

import com.ralrero.protobuf.Any;
import com.ralrero.protobuf.Message;
import com.ralrero.protobuf.adcom.Ad;
import com.ralrero.protobuf.adcom.ApiFramework;
import com.ralrero.protobuf.adcom.Placement;
import com.ralrero.protobuf.adcom.PlacementPosition;
import com.ralrero.protobuf.adcom.SizeUnit;

import io.bidmachine.AdContentType;
import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AdsType;
import io.bidmachine.Constants;
import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.NetworkConfig;
import io.bidmachine.protobuf.headerbidding.HeaderBiddingPlacement;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class HeaderBiddingDisplayRequest<UnifiedAdRequestParamsType extends UnifiedAdRequestParams> extends AdPlacementBuilder<UnifiedAdRequestParamsType> {

    /**
     * When true, every built placement is flagged interstitial and given the fullscreen position;
     * when false, neither field is set.
     */
    public final boolean fullscreen;

    public HeaderBiddingDisplayRequest(boolean fullscreen) {
        super(AdContentType.Static);
        this.fullscreen = fullscreen;
    }

    @Override
    public final AdWrapper buildAdWrapper(Ad ad) {
        if (!ad.hasDisplay()) {
            return null;
        }
        Ad.Display display = ad.getDisplay();

        // A wrapper from resolveAdWrapper takes priority; the markup fallback below runs only when
        // it yields null.
        AdWrapper wrap = resolveAdWrapper(ad);
        if (wrap == null) {
            // Without markup the fallback has no creative to hold, so the ad is rejected with
            // null.
            if (TextUtils.isEmpty(display.getAdm())) {
                return null;
            }
            wrap = new DisplayEventAd(ad);
            String Adm = display.getAdm();
            if (!TextUtils.isEmpty(Adm)) {
                wrap.getParams().put("creativeAdm", Adm);
            }

        }
        // The display object's width and height go onto every returned wrapper, whether it came
        // from resolveAdWrapper or from the fallback.
        wrap.getParams().put("width", display.getW());
        wrap.getParams().put("height", display.getH());
        return wrap;

    }

    @Override
    public final Message.Builder createPlacementBuilder(ContextProvider contextProvider, UnifiedAdRequestParamsType adRequestParams, AdsType adsType, Collection<NetworkConfig> targetedNetworkConfigs, List<NetworkAdUnit> targetedNetworkAdUnits, AdPlacementConfig adPlacementConfig, int timeoutSec) throws Exception {
        Size size = getAdSize(contextProvider, adRequestParams);
        Placement.DisplayPlacement.Builder builder = Placement.DisplayPlacement.newBuilder()
                .addApi(ApiFramework.API_FRAMEWORK_MRAID_2_0)
                .addApi(ApiFramework.API_FRAMEWORK_OMID_1_0)
                .setUnit(SizeUnit.SIZE_UNIT_DIPS)
                .addAllMime(Arrays.asList(Constants.IMAGE_MIME_TYPES))
                .setW(size.getWidth())
                .setH(size.getHeight());
        if(fullscreen) {
            builder.setInstl(true);
            builder.setPos(PlacementPosition.PLACEMENT_POSITION_FULLSCREEN);
        }
        HeaderBiddingPlacement.Builder headerBiddingPlacementBuilder = createHeaderBiddingPlacement(contextProvider, adRequestParams, adsType, targetedNetworkConfigs, targetedNetworkAdUnits, timeoutSec);
        // With no placement config, the header bidding placement is packed alone if one was built.
        // With a config, the two are merged even when the builder is null. With neither, no
        // extension is added.
        if (adPlacementConfig == null && headerBiddingPlacementBuilder != null) {
            builder.addExtProto(Any.pack(headerBiddingPlacementBuilder.build()));
        } else if (adPlacementConfig != null) {
            builder.addExtProto(Any.pack(AdPlacementBuilder.mergeWithPlacementConfig(adPlacementConfig, headerBiddingPlacementBuilder)));
        }
        return builder;
    }



    /**
     * Defaults to what EventBus.getScreenSize returns for the provider's context; the method is
     * not final, so subclasses can supply another size.
     */
    public Size getAdSize(ContextProvider contextProvider, UnifiedAdRequestParamsType adRequestParams) {
        return EventBus.getScreenSize(contextProvider.getContext());
    }
}
