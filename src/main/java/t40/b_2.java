package t40;

import file.storage.FileHandle;

/** R8's name of the file filter a folder's listing is taken through. */
public interface b_2 {
    boolean a(FileHandle file);
}
