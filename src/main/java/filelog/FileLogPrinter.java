/*
 * Writes log lines to files. Each println picks a file name from the level and the time, moves the
 * file to its backup when the strategy says so, and then appends the formatted line. Settings come
 * from a Builder whose fields are copied once at construction.
 */
package filelog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import backup.LogBackupStrategy;
import cleanup.NoCleanStrategy;
import format.PatternFormatter;
import naming.FixedFileNameGenerator;
import printer.LogPrinter;

/**
 * Appends each formatted line to a log file in the folder; a file that grows past the backup
 * strategy's size is moved to its backup first.
 */
public final class FileLogPrinter implements LogPrinter {
    public final String folderPath;
    public final FixedFileNameGenerator fileNameGenerator;
    public final PatternFormatter formatter;
    public final LogBackupStrategy backupStrategy;
    public final NoCleanStrategy cleanStrategy;

    public FileLogPrinter(Builder builder) {
        this.folderPath = builder.folderPath;
        this.fileNameGenerator = builder.fileNameGenerator;
        this.formatter = builder.formatter;
        this.backupStrategy = builder.backupStrategy;
        this.cleanStrategy = builder.cleanStrategy;
    }

    /**
     * Synchronized, so the backup check, the rename and the append of one line finish before
     * another call on this printer starts.
     */
    @Override
    public synchronized void println(int level, String tag, String message) {
        // Without a folder nothing is written. A folder that is missing and cannot be created also
        // drops the line.
        if (folderPath == null) {
            return;
        }
        long now = System.currentTimeMillis();
        File dir = new File(folderPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, fileNameGenerator.generateFileName(level, now));
        if (backupStrategy != null && backupStrategy.shouldBackup(file)) {
            File backup = backupStrategy.backupFile(file);
            // Any earlier backup is deleted first so the rename moves the current file into its
            // place; the next append then creates a new file.
            backup.delete();
            file.renameTo(backup);
        }
        String line = formatter != null ? formatter.format(now, level, tag, message) : message;
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(line);
            writer.write('\n');
        } catch (IOException ignored) {
            // A log line that can't be written is dropped.
        }
    }

    public static final class Builder {
        public String folderPath;
        public FixedFileNameGenerator fileNameGenerator;
        public PatternFormatter formatter;
        public LogBackupStrategy backupStrategy;
        public NoCleanStrategy cleanStrategy;
    }
}
