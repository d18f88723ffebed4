package app.player;

/**
 * Holds a fixed PlayerUiController reference and adds no behaviour.
 */
public final class ControllerHolder {

    public final PlayerUiController controller;

    public ControllerHolder(PlayerUiController controller) {
        this.controller = controller;
    }
}
