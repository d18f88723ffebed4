package state;

/**
 * Whether a pair of controls is enabled; DeferredUiAction kind 1 applies it to both.
 */
public final class ViewStateController {
    public final ControlViews views;
    public boolean enabled;

    public ViewStateController(ControlViews views) {
        this.views = views;
    }
}
