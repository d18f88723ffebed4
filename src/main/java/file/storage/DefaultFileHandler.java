package file.storage;

import android.content.Context;

import java.io.File;

import loader.EntryLoader;

/** A file reached by its path; Glide loads it as an EntryLoader.Entry. */
public final class DefaultFileHandler extends FileHandle implements EntryLoader.Entry {
    public DefaultFileHandler(Context context, File file) {
        super(context, file);
    }

    public DefaultFileHandler(Context context, FileHandle parent, String path) {
        super(context, parent, path);
    }

    @Override
    protected FileHandle child(File file) {
        return new DefaultFileHandler(context, file);
    }
}
