package com.ralrero.protobuf.adcom;

/** Video creative types a placement takes. */
public enum VideoCreativeType {
    VIDEO_CREATIVE_TYPE_VAST_2_0, VIDEO_CREATIVE_TYPE_VAST_3_0, VIDEO_CREATIVE_TYPE_VAST_WRAPPER_2_0, VIDEO_CREATIVE_TYPE_VAST_WRAPPER_3_0
}
