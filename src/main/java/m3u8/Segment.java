package m3u8;

/** One media segment of an HLS playlist: its full address and its length in seconds (#EXTINF). */
public final class Segment {
    public final String url;
    public final float duration;

    public Segment(String url, float duration) {
        this.url = url;
        this.duration = duration;
    }
}
