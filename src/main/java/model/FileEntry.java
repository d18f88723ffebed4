package model;

/** A row of the subtitle file browser: a folder or a subtitle file. */
public class FileEntry {
    public String name;
    public String path;
    public boolean directory;
    public boolean selected;
}
