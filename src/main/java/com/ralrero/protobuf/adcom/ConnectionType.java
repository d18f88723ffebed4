package com.ralrero.protobuf.adcom;

/** Kinds of network connection. */
public enum ConnectionType {
    CONNECTION_TYPE_INVALID, CONNECTION_TYPE_WIFI, CONNECTION_TYPE_CELLULAR_NETWORK_UNKNOWN
}
