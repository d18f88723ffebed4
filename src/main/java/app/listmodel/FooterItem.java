/*
 * List entry that carries no data and reports item type 10.
 */
package app.listmodel;

public final class FooterItem implements ListItemType {
    @Override
    public final int getItemType() {
        return 10;
    }
}
