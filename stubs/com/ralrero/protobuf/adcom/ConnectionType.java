// Stand-in for the OpenRTB/AdCOM messages the ad SDK carries (R8-renamed; not rebuilt): called members only; a message holds what it is built with.
package com.ralrero.protobuf.adcom;

/** Kinds of network connection. */
public enum ConnectionType {
    CONNECTION_TYPE_INVALID, CONNECTION_TYPE_WIFI, CONNECTION_TYPE_CELLULAR_NETWORK_UNKNOWN
}
