// Stand-in for the OpenRTB/AdCOM messages the ad SDK carries (R8-renamed; not rebuilt): called members only; a message holds what it is built with.
package com.ralrero.protobuf.adcom;

/** Types of native data assets. */
public enum NativeDataAssetType {
    NATIVE_DATA_ASSET_TYPE_DESC, NATIVE_DATA_ASSET_TYPE_CTA_TEXT, NATIVE_DATA_ASSET_TYPE_RATING
}
