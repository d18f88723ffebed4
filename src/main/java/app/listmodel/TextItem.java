/*
 * List entry that carries no data and reports item type 1.
 */
package app.listmodel;

public final class TextItem implements ListItemType {
    @Override
    public final int getItemType() {
        return 1;
    }
}
