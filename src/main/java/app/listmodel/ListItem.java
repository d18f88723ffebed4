/*
 * List entry of type 5 that wraps a raw list passed to the constructor; the list stays reachable
 * and mutable.
 */
package app.listmodel;

import java.util.ArrayList;

public final class ListItem implements ListItemType {

    public final ArrayList items;

    public ListItem(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getItemType() {
        return 5;
    }
}
