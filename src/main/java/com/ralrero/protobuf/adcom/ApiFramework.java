package com.ralrero.protobuf.adcom;

/** API frameworks a placement supports. */
public enum ApiFramework {
    API_FRAMEWORK_MRAID_2_0, API_FRAMEWORK_OMID_1_0
}
