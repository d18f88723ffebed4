/*
 * Wraps a java.io.File with a Context and forwards the usual file queries to it. Subclasses
 * decide, through child, which handle type a folder listing yields, so listing keeps the caller's
 * kind of handle.
 */
package file.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/** A file or folder the app reads through, made by ThinkFileFactory. */
public abstract class FileHandle {
    public final Context context;
    public final File file;

    protected FileHandle(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    /**
     * The path is resolved against the parent's file, so parent /sdcard/Movies and path a.mp4 give
     * /sdcard/Movies/a.mp4.
     */
    protected FileHandle(Context context, FileHandle parent, String path) {
        this(context, new File(parent.file, path));
    }

    /** A child handle of the same kind. */
    protected abstract FileHandle child(File file);

    public android.net.Uri getUri() {
        return android.net.Uri.fromFile(file);
    }

    public String getName() {
        return file.getName();
    }

    public String getPath() {
        return file.getPath();
    }

    public boolean exists() {
        return file.exists();
    }

    public boolean isFile() {
        return file.isFile();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public long length() {
        return file.length();
    }

    public long lastModified() {
        return file.lastModified();
    }

    public boolean delete() {
        return file.delete();
    }

    public InputStream openInputStream() throws IOException {
        return new FileInputStream(file);
    }

    /** The children the filter accepts (all with a null filter); empty for a non-folder. */
    public FileHandle[] listFiles(t40.b_2 filter) {
        // File.listFiles returns null for a non-folder or on an I/O error, and both cases give an
        // empty array rather than null.
        File[] children = file.listFiles();
        if (children == null) {
            return new FileHandle[0];
        }
        ArrayList<FileHandle> out = new ArrayList<>();
        for (File c : children) {
            // The handle is built before the filter runs, because the filter tests handles rather
            // than raw files. It is kept when the filter is null or when its a method returns
            // true.
            FileHandle handle = child(c);
            if (filter == null || filter.a(handle)) {
                out.add(handle);
            }
        }
        return out.toArray(new FileHandle[0]);
    }

    @Override
    public String toString() {
        return getPath();
    }
}
