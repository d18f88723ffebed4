package model;

/** Where the video plays: on this device or on a cast device. */
public enum SourceType {
    Local, Remote
}
