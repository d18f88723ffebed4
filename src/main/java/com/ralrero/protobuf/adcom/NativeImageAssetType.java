package com.ralrero.protobuf.adcom;

/** Types of native image assets. */
public enum NativeImageAssetType {
    NATIVE_IMAGE_ASSET_TYPE_ICON_IMAGE, NATIVE_IMAGE_ASSET_TYPE_MAIN_IMAGE
}
