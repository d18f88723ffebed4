package backup;

import java.io.File;

/** The log file is backed up (renamed to ".bak", replacing the last backup) once it passes 1 MB. */
public final class LogBackupStrategy {
    public static final long MAX_SIZE = 1024 * 1024;

    public boolean shouldBackup(File file) {
        return file.length() > MAX_SIZE;
    }

    public File backupFile(File file) {
        return new File(file.getPath() + ".bak");
    }
}
