/*
 * Collects Deletable entries and deletes them all in one pass; the constructor makes sure the JVM
 * temp directory exists.
 */
package app.tempfiles;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;

import core.AppLog;

public final class TempFileCleaner {
    /**
     * This is a raw list, and deleteAll casts each element. A non-Deletable entry throws
     * ClassCastException outside the try, which ends the loop.
     */
    public final ArrayList files;

    public TempFileCleaner() {
        File file = new File(System.getProperty("java.io.tmpdir"));
        if (!file.exists()) {
            file.mkdirs();
        }

        this.files = new ArrayList();
    }

    public void deleteAll() {
        for (Object obj : this.files) {
            Deletable d = (Deletable) obj;
            try {
                d.delete();
            } catch (Exception w) {
                AppLog.LOG.log(Level.WARNING, "could not delete file ", w);
            }
        }

        // The list is cleared even for entries whose delete failed, so those are never retried.
        this.files.clear();
    }
}
