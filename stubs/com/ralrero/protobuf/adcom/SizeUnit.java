// Stand-in for the OpenRTB/AdCOM messages the ad SDK carries (R8-renamed; not rebuilt): called members only; a message holds what it is built with.
package com.ralrero.protobuf.adcom;

/** The unit of a placement's size. */
public enum SizeUnit {
    SIZE_UNIT_DIPS
}
