package t40;

import file.storage.FileHandle;

/**
 * R8's name of an interface of merged lambdas: a supplier (get) which, where a lambda is a folder
 * listing's file filter, also answers a(file) (FileHandle.listFiles asks it per file).
 */
public interface b_2 {
    Object get();

    /** Whether the file is kept in a listing; lambdas that are no filter keep every file. */
    default boolean a(FileHandle file) {
        return true;
    }
}
