/*
 * List entry of type 8 that wraps a raw list given at construction; the reference is fixed but the
 * list stays mutable.
 */
package app.listmodel;

import java.util.ArrayList;

public final class GroupItem implements ListItemType {
    public final ArrayList items;

    public GroupItem(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getItemType() {
        return 8;
    }
}
