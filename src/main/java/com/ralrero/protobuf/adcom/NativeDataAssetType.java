package com.ralrero.protobuf.adcom;

/** Types of native data assets. */
public enum NativeDataAssetType {
    NATIVE_DATA_ASSET_TYPE_DESC, NATIVE_DATA_ASSET_TYPE_CTA_TEXT, NATIVE_DATA_ASSET_TYPE_RATING
}
