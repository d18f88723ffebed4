/*
 * Holds a subtitle search hit's file id, name and language; toString always prints fileSize as 0.
 */
package subtitle;

public final class SubtitleSearchItem {
    public int fileId;
    public String fileName;
    public String language;

    public SubtitleSearchItem() {}

    @Override
    public String toString() {
        return "OpenSubtitleSearchItem{" +
                "fileId=" + fileId +
                ", fileName='" + fileName + '\'' +
                ", language='" + language + '\'' +
                ", fileSize=" + 0 +
                '}';
    }

    /**
     * Ignores its argument and leaves every field at its default.
     */
    public SubtitleSearchItem(int i) {}
}
