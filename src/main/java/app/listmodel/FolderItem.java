/*
 * List entry of type 3 with a mutable child list and an expanded flag.
 */
package app.listmodel;

import java.util.ArrayList;

public final class FolderItem implements ListItemType {
    public ArrayList children;
    public boolean expanded;

    @Override
    public final int getItemType() {
        return 3;
    }
}
