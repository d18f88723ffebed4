// Stand-in for the OpenRTB/AdCOM messages the ad SDK carries (R8-renamed; not rebuilt): called members only; a message holds what it is built with.
package com.ralrero.protobuf.adcom;

/** Where a placement shows. */
public enum PlacementPosition {
    PLACEMENT_POSITION_FULLSCREEN
}
