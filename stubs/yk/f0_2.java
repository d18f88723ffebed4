// Stand-in for an internal of Firebase Crashlytics' session data (R8-renamed; not rebuilt): called members only.
package yk;

/** A file of a report: its name and contents. */
public class f0_2 {
    public final String filename;
    public final byte[] contents;

    public f0_2(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
