/*
 * Plain holder for a subtitle download answer: file name, download link, expiry time, request
 * count and remaining count, printed field by field by toString.
 */
package subtitle;

public final class SubtitleDownloadInfo {
    public String fileName;
    public String downloadUrl;
    public long expireTimestamp;
    public int requests;
    public int remaining;

    @Override
    public String toString() {
        return "OpenSubtitleDownloadInfo{" +
                "fileName='" + fileName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", expireTimestamp=" + expireTimestamp +
                ", requests=" + requests +
                ", remaining=" + remaining +
                '}';
    }
}
