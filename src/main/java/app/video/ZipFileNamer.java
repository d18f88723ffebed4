package app.video;

public final class ZipFileNamer {

    public static ZipFileNamer instance;

    public static ZipFileNamer getInstance() {
        if (instance == null) {
            instance = new ZipFileNamer();
        }
        return instance;
    }

    public String buildZipName(int index, String baseName) {
        String prefix = baseName;
        // Everything from the first .txt onward is dropped, e.g. index 2 with notes.txt.bak gives
        // notes.2.zip, and a null base gives null.2.zip.
        if (baseName != null && baseName.contains(".txt")) {
            int idx = baseName.indexOf(".txt");
            prefix = baseName.substring(0, idx);
        }
        return prefix + "." + index + ".zip";
    }
}
