// Stand-in for the OpenRTB/AdCOM messages the ad SDK carries (R8-renamed; not rebuilt): called members only; a message holds what it is built with.
package com.ralrero.protobuf.adcom;

/** API frameworks a placement supports. */
public enum ApiFramework {
    API_FRAMEWORK_MRAID_2_0, API_FRAMEWORK_OMID_1_0
}
