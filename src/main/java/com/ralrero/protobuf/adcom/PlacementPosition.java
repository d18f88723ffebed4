package com.ralrero.protobuf.adcom;

/** Where a placement shows. */
public enum PlacementPosition {
    PLACEMENT_POSITION_FULLSCREEN
}
