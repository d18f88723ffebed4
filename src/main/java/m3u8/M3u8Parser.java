/*
 * Fetches a playlist over HTTP, follows the first variant of a master playlist, and turns the
 * remaining address lines into segments with full addresses and #EXTINF durations. parse builds
 * the header sets to try and calls read with each one. read gets its text from readLines, which
 * goes through open; open sets the timeouts and headers and rejects any answer outside 2xx. The
 * result keeps the header set that succeeded.
 */
package m3u8;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads an HLS playlist (for a master playlist, its first variant) into its segments. A refused
 * request is tried again with each of the page addresses as Referer, then retried up to retries
 * more times.
 */
public final class M3u8Parser {
    private M3u8Parser() {
    }

    public static ParseResult parse(String url, Map<String, String> headers, List<String> referers, int retries, int flags) throws IOException {
        IOException last = null;
        // A negative retries count is taken as zero, so at least one round always runs. For
        // example, retries 1 with two referers makes at most two rounds of three header sets, six
        // requests in all.
        for (int attempt = 0; attempt <= Math.max(0, retries); attempt++) {
            ArrayList<HashMap<String, String>> tries = new ArrayList<>();
            // Each set is a new copy, so adding Referer never changes the caller's map.
            tries.add(headers == null ? new HashMap<>() : new HashMap<>(headers));
            if (referers != null) {
                for (String referer : referers) {
                    HashMap<String, String> h = headers == null ? new HashMap<>() : new HashMap<>(headers);
                    h.put("Referer", referer);
                    tries.add(h);
                }
            }
            for (HashMap<String, String> h : tries) {
                try {
                    // The first header set that reads successfully ends the search, and later sets
                    // and rounds are skipped.
                    return read(url, h);
                } catch (IOException e) {
                    last = e;
                }
            }
        }
        // At least one try runs and each failed try sets last, so this rethrows the final failure.
        throw last;
    }

    private static ParseResult read(String url, HashMap<String, String> headers) throws IOException {
        URL playlistUrl = new URL(url);
        ArrayList<String> lines = readLines(playlistUrl, headers);
        for (int i = 0; i < lines.size(); i++) {
            // Only the first #EXT-X-STREAM-INF counts, and only when a line follows it. That line
            // is resolved against the master's address, and the segments are then resolved against
            // the variant's address.
            if (lines.get(i).startsWith("#EXT-X-STREAM-INF") && i + 1 < lines.size()) {
                playlistUrl = new URL(playlistUrl, lines.get(i + 1).trim());
                lines = readLines(playlistUrl, headers);
                break;
            }
        }
        ArrayList<Segment> segments = new ArrayList<>();
        float duration = 0f;
        for (String line : lines) {
            String s = line.trim();
            // "#EXTINF:9.5,title" gives 9.5, and a value that does not parse counts as 0. The
            // duration is held until the next address line.
            if (s.startsWith("#EXTINF:")) {
                String value = s.substring(8);
                int comma = value.indexOf(',');
                try {
                    duration = Float.parseFloat((comma >= 0 ? value.substring(0, comma) : value).trim());
                } catch (NumberFormatException e) {
                    duration = 0f;
                }
            } else if (!s.isEmpty() && !s.startsWith("#")) {
                // The held duration is then reset, so a segment without its own #EXTINF gets 0.
                segments.add(new Segment(new URL(playlistUrl, s).toString(), duration));
                duration = 0f;
            }
        }
        return new ParseResult(playlistUrl.toString(), segments, headers);
    }

    /** Opens the address with the headers; any answer but 2xx is an IOException. */
    public static HttpURLConnection open(URL url, Map<String, String> headers) throws IOException {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setConnectTimeout(15000);
        c.setReadTimeout(30000);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                c.setRequestProperty(e.getKey(), e.getValue());
            }
        }
        // A status such as 403 throws here, which makes parse move on to its next header set.
        if (c.getResponseCode() / 100 != 2) {
            int code = c.getResponseCode();
            c.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        return c;
    }

    private static ArrayList<String> readLines(URL url, Map<String, String> headers) throws IOException {
        HttpURLConnection c = open(url, headers);
        ArrayList<String> lines = new ArrayList<>();
        // The text is read as UTF-8, and the connection is disconnected even when reading fails.
        try (BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            c.disconnect();
        }
        return lines;
    }
}
