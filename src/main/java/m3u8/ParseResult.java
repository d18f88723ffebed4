package m3u8;

import java.util.ArrayList;
import java.util.Map;

/** A read HLS media playlist: its address, its segments in order and the request headers that worked. */
public final class ParseResult {
    public final String playlistUrl;
    public final ArrayList<Segment> segments;
    /** Headers that reached the playlist; a caller may replace them with ones that also reach the segments. */
    public Map<String, String> headers;

    public ParseResult(String playlistUrl, ArrayList<Segment> segments, Map<String, String> headers) {
        this.playlistUrl = playlistUrl;
        this.segments = segments;
        this.headers = headers;
    }
}
