/*
 * Builds native display placements for header bidding and wraps returned native ads.
 * createPlacementBuilder assembles a non-interstitial placement that accepts image and video MIME
 * types. Its native format lists nine assets: title, description, call-to-action, rating and two
 * bare extra assets shared as static builders, plus icon, main image and video assets built per
 * request. The required flags of those three follow the asset types in the request parameters. The
 * header bidding extension is packed by the same three-way rule as for plain display placements.
 * buildAdWrapper prefers resolveAdWrapper and otherwise creates a NativeDisplayAd only when the
 * display object has a native part.
 */
package app.ads.headerbidding;

import app.ads.model.AdWrapper;
import app.ads.request.NativeAdRequestParams;
import app.ads.request.UnifiedAdRequestParams;

import com.ralrero.protobuf.Any;
import com.ralrero.protobuf.Message;
import com.ralrero.protobuf.adcom.Ad;
import com.ralrero.protobuf.adcom.NativeDataAssetType;
import com.ralrero.protobuf.adcom.NativeImageAssetType;
import com.ralrero.protobuf.adcom.Placement;
import com.ralrero.protobuf.adcom.SizeUnit;
import com.ralrero.protobuf.adcom.VideoCreativeType;

import io.bidmachine.AdContentType;
import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AdsType;
import io.bidmachine.Constants;
import io.bidmachine.ContextProvider;
import io.bidmachine.MediaAssetType;
import io.bidmachine.protobuf.headerbidding.HeaderBiddingPlacement;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class NativeDisplayPlacementRequest extends AdPlacementBuilder {

    /**
     * adType goes straight to the base class, so unlike the display request this builder does not
     * fix the content type itself.
     */
    public NativeDisplayPlacementRequest(AdContentType adType) {
        super(adType);
    }

    @Override
    public final AdWrapper buildAdWrapper(Ad ad) {
        // Unlike the plain display builder, no width or height params are added, and an ad that
        // lacks a display or a native part yields null.
        AdWrapper wrap = resolveAdWrapper(ad);
        if (wrap == null) {
            if (ad.hasDisplay()) {
                if (ad.getDisplay().hasNative()) {
                    wrap = new NativeDisplayAd(ad);
                }
            }
        }
        return wrap;
    }

    @Override
    public final Message.Builder createPlacementBuilder(ContextProvider contextProvider, UnifiedAdRequestParams adRequestParams, AdsType adsType, Collection targetedNetworkConfigs, List targetedNetworkAdUnits, AdPlacementConfig adPlacementConfig, int timeoutSec) throws Exception {
        // adRequestParams must be a NativeAdRequestParams, otherwise this cast throws a
        // ClassCastException before any building starts.
        NativeAdRequestParams nativeAdRequestParams = (NativeAdRequestParams) adRequestParams;
        Placement.DisplayPlacement.Builder builder = Placement.DisplayPlacement.newBuilder()
                .setInstl(false)
                .setUnit(SizeUnit.SIZE_UNIT_DIPS)
                .addAllMime(Arrays.asList(Constants.IMAGE_MIME_TYPES))
                .addAllMime(Arrays.asList(Constants.VIDEO_MIME_TYPES));

        Placement.DisplayPlacement.NativeFormat.Builder nativeBuilder = Placement.DisplayPlacement.NativeFormat.newBuilder();
        // The shared static builders are not changed in this method, so every request carries
        // identical title, description, call-to-action and rating assets; assets appear in the
        // message in the order they are added.
        nativeBuilder.addAsset(titleAsset);
        nativeBuilder.addAsset(descAsset);
        nativeBuilder.addAsset(ctaAsset);
        nativeBuilder.addAsset(ratingAsset);

        Placement.DisplayPlacement.NativeFormat.AssetFormat.Builder iconAsset = Placement.DisplayPlacement.NativeFormat.AssetFormat.newBuilder();
        iconAsset.setId(124);
        // The asset is required only if the request asked for icons. For example, parameters that
        // list just Image make the image asset required while the icon and video assets stay
        // optional.
        iconAsset.setReq(nativeAdRequestParams.getAdRequestParameters().containsAssetType(MediaAssetType.Icon));
        iconAsset.setImg(Placement.DisplayPlacement.NativeFormat.AssetFormat.ImageAssetFormat.newBuilder()
                .setType(NativeImageAssetType.NATIVE_IMAGE_ASSET_TYPE_ICON_IMAGE)
                .addAllMime(Arrays.asList(Constants.IMAGE_MIME_TYPES))
                .build());
        nativeBuilder.addAsset(iconAsset.build());

        Placement.DisplayPlacement.NativeFormat.AssetFormat.Builder imageAsset = Placement.DisplayPlacement.NativeFormat.AssetFormat.newBuilder();
        imageAsset.setId(128);
        imageAsset.setReq(nativeAdRequestParams.getAdRequestParameters().containsAssetType(MediaAssetType.Image));
        imageAsset.setImg(Placement.DisplayPlacement.NativeFormat.AssetFormat.ImageAssetFormat.newBuilder()
                .setType(NativeImageAssetType.NATIVE_IMAGE_ASSET_TYPE_MAIN_IMAGE)
                .addAllMime(Arrays.asList(Constants.IMAGE_MIME_TYPES))
                .build());
        nativeBuilder.addAsset(imageAsset.build());

        Placement.DisplayPlacement.NativeFormat.AssetFormat.Builder videoAsset = Placement.DisplayPlacement.NativeFormat.AssetFormat.newBuilder();
        videoAsset.setId(4);
        videoAsset.setReq(nativeAdRequestParams.getAdRequestParameters().containsAssetType(MediaAssetType.Video));
        // The video asset is not skippable, accepts VAST 2.0 and 3.0 creatives and their wrapper
        // variants plus the video MIME types, and takes the bitrate bounds 56 to 4096 and duration
        // bounds 5 to 30 set below.
        videoAsset.setVideo(Placement.VideoPlacement.newBuilder()
                .setSkip(false)
                .addCtype(VideoCreativeType.VIDEO_CREATIVE_TYPE_VAST_2_0)
                .addCtype(VideoCreativeType.VIDEO_CREATIVE_TYPE_VAST_3_0)
                .addCtype(VideoCreativeType.VIDEO_CREATIVE_TYPE_VAST_WRAPPER_2_0)
                .addCtype(VideoCreativeType.VIDEO_CREATIVE_TYPE_VAST_WRAPPER_3_0)
                .addAllMime(Arrays.asList(Constants.VIDEO_MIME_TYPES))
                .setMinbitr(56)
                .setMaxbitr(4096)
                .setMindur(5)
                .setMaxdur(30)
                .setLinearValue(1)
                .build());
        nativeBuilder.addAsset(videoAsset.build());

        nativeBuilder.addAsset(extraAsset101);
        nativeBuilder.addAsset(extraAsset102);

        builder.setNativefmt(nativeBuilder);

        HeaderBiddingPlacement.Builder headerBiddingPlacementBuilder = createHeaderBiddingPlacement(contextProvider, nativeAdRequestParams, adsType, targetedNetworkConfigs, targetedNetworkAdUnits, timeoutSec);
        // With no placement config, the header bidding placement is packed alone when one exists.
        // With a config, the two are merged even if the builder is null. With neither, no
        // extension is attached.
        if (adPlacementConfig == null && headerBiddingPlacementBuilder != null) {
            builder.addExtProto(Any.pack(headerBiddingPlacementBuilder.build()));
        } else if (adPlacementConfig != null) {
            builder.addExtProto(Any.pack(AdPlacementBuilder.mergeWithPlacementConfig(adPlacementConfig, headerBiddingPlacementBuilder)));
        }
        return builder;
    }

    /**
     * Static asset builders, created once in the initializer below and reused by every call to
     * createPlacementBuilder.
     */
    public static final Placement.DisplayPlacement.NativeFormat.AssetFormat.Builder titleAsset;
    public static final Placement.DisplayPlacement.NativeFormat.AssetFormat.Builder descAsset;
    public static final Placement.DisplayPlacement.NativeFormat.AssetFormat.Builder ctaAsset;
    public static final Placement.DisplayPlacement.NativeFormat.AssetFormat.Builder ratingAsset;
    public static final Placement.DisplayPlacement.NativeFormat.AssetFormat.Builder extraAsset101;
    public static final Placement.DisplayPlacement.NativeFormat.AssetFormat.Builder extraAsset102;

    static {

        // Title asset with id 123, required, with len 104.
        titleAsset = Placement.DisplayPlacement.NativeFormat.AssetFormat.newBuilder();
        titleAsset.setId(123);
        titleAsset.setReq(true);
        titleAsset.setTitle(Placement.DisplayPlacement.NativeFormat.AssetFormat.TitleAssetFormat.newBuilder()
                .setLen(104)
                .build());

        // The description and call-to-action data assets (ids 127 and 8) are required; the rating
        // asset (id 7) below is optional.
        descAsset = Placement.DisplayPlacement.NativeFormat.AssetFormat.newBuilder();
        descAsset.setId(127);
        descAsset.setReq(true);
        descAsset.setData(Placement.DisplayPlacement.NativeFormat.AssetFormat.DataAssetFormat.newBuilder()
                .setType(NativeDataAssetType.NATIVE_DATA_ASSET_TYPE_DESC)
                .build());

        ctaAsset = Placement.DisplayPlacement.NativeFormat.AssetFormat.newBuilder();
        ctaAsset.setId(8);
        ctaAsset.setReq(true);
        ctaAsset.setData(Placement.DisplayPlacement.NativeFormat.AssetFormat.DataAssetFormat.newBuilder()
                .setType(NativeDataAssetType.NATIVE_DATA_ASSET_TYPE_CTA_TEXT)
                .build());

        ratingAsset = Placement.DisplayPlacement.NativeFormat.AssetFormat.newBuilder();
        ratingAsset.setId(7);
        ratingAsset.setReq(false);
        ratingAsset.setData(Placement.DisplayPlacement.NativeFormat.AssetFormat.DataAssetFormat.newBuilder()
                .setType(NativeDataAssetType.NATIVE_DATA_ASSET_TYPE_RATING)
                .build());

        // Ids 101 and 102 carry no title, image, video or data format, only an id with req set to
        // false.
        extraAsset101 = Placement.DisplayPlacement.NativeFormat.AssetFormat.newBuilder();
        extraAsset101.setId(101);
        extraAsset101.setReq(false);

        extraAsset102 = Placement.DisplayPlacement.NativeFormat.AssetFormat.newBuilder();
        extraAsset102.setId(102);
        extraAsset102.setReq(false);
    }
}
