package app.model;

/**
 * Event: the SD card was mounted or removed, so storage choices may have changed.
 */
public final class MediaEventMessage {
}
