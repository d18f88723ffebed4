package app.geometry;

/** Where a storage volume is: the device's own storage or a removable SD card. */
public enum Target {
    Internal, SdCard
}
