package com.ralrero.protobuf.adcom;

/** The unit of a placement's size. */
public enum SizeUnit {
    SIZE_UNIT_DIPS
}
