// Stand-in for the OpenRTB/AdCOM messages the ad SDK carries (R8-renamed; not rebuilt): called members only; a message holds what it is built with.
package com.ralrero.protobuf.adcom;

/** Types of native image assets. */
public enum NativeImageAssetType {
    NATIVE_IMAGE_ASSET_TYPE_ICON_IMAGE, NATIVE_IMAGE_ASSET_TYPE_MAIN_IMAGE
}
