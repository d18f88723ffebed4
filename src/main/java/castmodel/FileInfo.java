package castmodel;

import android.net.Uri;

import java.io.File;

/** A file of the cast list: a local file (or folder) or a remote video, with its duration in ms. */
public class FileInfo {
    public final File file;
    public final String name;
    public final String path;
    public final boolean remote;
    public long duration;

    /** A local file or folder. */
    public FileInfo(File file) {
        this.file = file;
        this.name = file.getName();
        this.path = file.getAbsolutePath();
        this.remote = false;
    }

    /** A remote video at url. */
    public FileInfo(String url, String name) {
        this.file = null;
        this.name = name;
        this.path = url;
        this.remote = true;
    }

    public long getId() {
        return path != null ? path.hashCode() : 0;
    }

    public boolean isDirectory() {
        return file != null && file.isDirectory();
    }

    public String getFileName() {
        return name;
    }

    /** The name without its extension, as the list shows it. */
    public String displayName() {
        int dot = name != null ? name.lastIndexOf('.') : -1;
        return dot > 0 && !isDirectory() ? name.substring(0, dot) : name;
    }

    public String getUri() {
        return remote ? path : Uri.fromFile(file).toString();
    }
}
