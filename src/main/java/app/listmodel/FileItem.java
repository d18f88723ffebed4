/*
 * List entry of type 6 for a file, with a fixed name and path and a byte size that is set after
 * construction.
 */
package app.listmodel;

public final class FileItem implements ListItemType {
    public final String name;
    public final String path;
    public long sizeBytes;

    public FileItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    @Override
    public final int getItemType() {
        return 6;
    }
}
