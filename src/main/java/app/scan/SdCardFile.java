package app.scan;

/** A video file found on the device's storage that the downloads list does not know yet. */
public final class SdCardFile {
    public final String path;
    public final String name;
    public final long size;

    public SdCardFile(String path, String name, long size) {
        this.path = path;
        this.name = name;
        this.size = size;
    }
}
