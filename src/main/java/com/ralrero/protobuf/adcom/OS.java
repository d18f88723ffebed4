package com.ralrero.protobuf.adcom;

/** Operating systems. */
public enum OS {
    OS_ANDROID
}
