package app.cancel;

/**
 * A task that can be told not to run.
 */
public interface Cancelable {
    void setCancelled(boolean cancelled);
}
