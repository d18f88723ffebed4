// Stand-in for the OpenRTB/AdCOM messages the ad SDK carries (R8-renamed; not rebuilt): called members only; a message holds what it is built with.
package com.ralrero.protobuf.adcom;

/** Kinds of device. */
public enum DeviceType {
    DEVICE_TYPE_PHONE_DEVICE, DEVICE_TYPE_TABLET
}
