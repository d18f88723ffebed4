package naming;

/** Always the same log file name. */
public final class FixedFileNameGenerator {
    public final String fileName;

    public FixedFileNameGenerator(String fileName) {
        this.fileName = fileName;
    }

    public String generateFileName(int level, long timeMillis) {
        return fileName;
    }
}
