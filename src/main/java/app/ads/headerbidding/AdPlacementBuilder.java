package app.ads.headerbidding;

import app.ads.model.AdWrapper;
import app.ads.request.UnifiedAdRequestParams;

import com.ralrero.protobuf.Message;
import com.ralrero.protobuf.adcom.Ad;

import io.bidmachine.AdContentType;
import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AdsType;
import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.NetworkConfig;
import io.bidmachine.protobuf.headerbidding.HeaderBiddingPlacement;

import java.util.Collection;
import java.util.List;

/**
 * Builds the placement of an ad request for one kind of content and wraps the ads that come back.
 */
public abstract class AdPlacementBuilder<UnifiedAdRequestParamsType extends UnifiedAdRequestParams> {
    public final AdContentType adContentType;

    protected AdPlacementBuilder(AdContentType adContentType) {
        this.adContentType = adContentType;
    }

    public abstract AdWrapper buildAdWrapper(Ad ad);

    public abstract Message.Builder createPlacementBuilder(ContextProvider contextProvider, UnifiedAdRequestParamsType adRequestParams, AdsType adsType, Collection<NetworkConfig> targetedNetworkConfigs, List<NetworkAdUnit> targetedNetworkAdUnits, AdPlacementConfig adPlacementConfig, int timeoutSec) throws Exception;

    /**
     * The wrapper a header-bidding network gives for the ad; the networks' adapters never start
     * here, so there is none and the subclass wraps the ad itself.
     */
    public AdWrapper resolveAdWrapper(Ad ad) {
        return null;
    }

    /** The header-bidding part of a placement: one entry a targeted network ad unit; null for none. */
    public HeaderBiddingPlacement.Builder createHeaderBiddingPlacement(ContextProvider contextProvider, UnifiedAdRequestParamsType adRequestParams, AdsType adsType, Collection<NetworkConfig> targetedNetworkConfigs, List<NetworkAdUnit> targetedNetworkAdUnits, int timeoutSec) {
        if (targetedNetworkAdUnits == null || targetedNetworkAdUnits.isEmpty()) {
            return null;
        }
        HeaderBiddingPlacement.Builder builder = HeaderBiddingPlacement.newBuilder();
        for (NetworkAdUnit adUnit : targetedNetworkAdUnits) {
            builder.addAdUnits(adUnit);
        }
        return builder;
    }

    /** The placement's extension from its config and header-bidding part (the config adds nothing here). */
    public static Message mergeWithPlacementConfig(AdPlacementConfig adPlacementConfig, HeaderBiddingPlacement.Builder headerBiddingPlacementBuilder) {
        return (headerBiddingPlacementBuilder != null ? headerBiddingPlacementBuilder : HeaderBiddingPlacement.newBuilder()).build();
    }
}
