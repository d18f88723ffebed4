package state;

/**
 * A pair of controls that are switched on and off together.
 */
public final class ControlViews {
    /** A control that can be made active or inactive. */
    public interface Control {
        void setActive(boolean active);
    }

    public final Control primary;
    public final Control secondary;

    public ControlViews(Control primary, Control secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
