package playback;

/** State of the search for cast devices, as the device picker shows it. */
public enum CastState {
    Detecting,
    DetectDone
}
