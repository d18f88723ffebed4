package app.display;

/**
 * Told when the user picks another display mode (1 Normal Grid, 2 Large List, 3 Normal List,
 * 4 Small Grid).
 */
public interface DisplayModeListener {
    void onDisplayModeChanged(int displayMode);
}
