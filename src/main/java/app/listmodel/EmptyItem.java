/*
 * List entry that carries no data and reports item type 0.
 */
package app.listmodel;

public final class EmptyItem implements ListItemType {
    @Override
    public final int getItemType() {
        return 0;
    }
}
