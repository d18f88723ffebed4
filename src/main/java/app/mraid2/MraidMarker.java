package app.mraid2;

/**
 * Declares no methods, so implementing it adds no behavior.
 */
public interface MraidMarker {
}
