package folders;

import java.io.File;

/**
 * A folder and the folder its files move to.
 */
public final class FolderPair {
    public final File from;
    public final File to;

    public FolderPair(File from, File to) {
        this.from = from;
        this.to = to;
    }
}
