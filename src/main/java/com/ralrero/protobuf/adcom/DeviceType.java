package com.ralrero.protobuf.adcom;

/** Kinds of device. */
public enum DeviceType {
    DEVICE_TYPE_PHONE_DEVICE, DEVICE_TYPE_TABLET
}
