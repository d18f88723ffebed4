package file.storage;

import android.content.Context;

import java.io.File;

/**
 * A file under scoped storage (API 30+, the Android/data folder); read by path as far as the app
 * is allowed to, and its children stay scoped.
 */
public final class ScopedFileHandler extends FileHandle {
    public ScopedFileHandler(Context context, File file) {
        super(context, file);
    }

    public ScopedFileHandler(Context context, FileHandle parent, String path) {
        super(context, parent, path);
    }

    @Override
    protected FileHandle child(File file) {
        return new ScopedFileHandler(context, file);
    }
}
