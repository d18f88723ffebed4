/*
 * Holder for a single FullScreenVideoController reference that is fixed at construction.
 */
package app.player;

public final class ControllerHolder {

    public final FullScreenVideoController controller;

    public ControllerHolder(FullScreenVideoController controller) {
        this.controller = controller;
    }
}
