package adsession;

/**
 * Why a view that covers an ad is not counted against its viewability.
 */
public enum ObstructionType {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
