package app.callbacks;

/**
 * Implementations supply a value and, through getConfig(), an androidx.media3.common.Timeline.
 */
public interface ValueProvider {
    Object getValue();
    androidx.media3.common.Timeline getConfig();
}
