/*
 * List entry of type 9 holding a raw, mutable list of entries.
 */
package app.listmodel;

import java.util.ArrayList;

public final class ExpandableItem implements ListItemType {
    public ArrayList entries;

    @Override
    public final int getItemType() {
        return 9;
    }
}
