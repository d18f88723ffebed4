/*
 * Contract for list entries, each of which reports an int code that names its kind.
 */
package app.listmodel;

public interface ListItemType {

    int getItemType();
}
