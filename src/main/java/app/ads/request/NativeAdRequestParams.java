/*
 * Holds the media asset types a native ad request asks for, copied at construction so
 * containsAssetType answers from the request's own set.
 */
package app.ads.request;

import io.bidmachine.MediaAssetType;

import java.util.EnumSet;
import java.util.Set;

/** A native ad request's parameters: the media assets it asks for. */
public class NativeAdRequestParams implements UnifiedAdRequestParams {
    private final NativeRequest adRequestParameters;

    public NativeAdRequestParams(Set<MediaAssetType> assetTypes) {
        this.adRequestParameters = new NativeRequest(assetTypes);
    }

    public NativeRequest getAdRequestParameters() {
        return adRequestParameters;
    }

    /** The asked media asset types. */
    public static final class NativeRequest {
        private final Set<MediaAssetType> assetTypes;

        public NativeRequest(Set<MediaAssetType> assetTypes) {
            // EnumSet.copyOf throws on an empty collection that is not an EnumSet, so an empty
            // request gets an empty EnumSet; later changes to the caller's set are not seen.
            this.assetTypes = assetTypes.isEmpty() ? EnumSet.noneOf(MediaAssetType.class) : EnumSet.copyOf(assetTypes);
        }

        public boolean containsAssetType(MediaAssetType type) {
            return assetTypes.contains(type);
        }
    }
}
