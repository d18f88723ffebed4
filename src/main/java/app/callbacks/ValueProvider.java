package app.callbacks;

/**
 * Implementations supply a value and, through getConfig(), an s4.MediaTimeline.
 */
public interface ValueProvider {
    Object getValue();
    s4.MediaTimeline getConfig();
}
