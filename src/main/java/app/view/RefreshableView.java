package app.view;

/** A view that redraws its content from its presenter's current state. */
public interface RefreshableView {
    void refresh();
}
