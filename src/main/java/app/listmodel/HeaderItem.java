/*
 * List entry that carries no data and reports item type 7.
 */
package app.listmodel;

public final class HeaderItem implements ListItemType {
    @Override
    public final int getItemType() {
        return 7;
    }
}
