// Stand-in for the OpenRTB/AdCOM messages the ad SDK carries (R8-renamed; not rebuilt): called members only; a message holds what it is built with.
package com.ralrero.protobuf.adcom;

/** Video creative types a placement takes. */
public enum VideoCreativeType {
    VIDEO_CREATIVE_TYPE_VAST_2_0, VIDEO_CREATIVE_TYPE_VAST_3_0, VIDEO_CREATIVE_TYPE_VAST_WRAPPER_2_0, VIDEO_CREATIVE_TYPE_VAST_WRAPPER_3_0
}
