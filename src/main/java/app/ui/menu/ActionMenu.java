package app.ui.menu;

/** A menu of actions; its listener hears the tapped item's position and id. */
public final class ActionMenu {
    private ActionMenu() {
    }

    public interface ActionListener {
        void onActionClicked(int position, int itemId);
    }
}
