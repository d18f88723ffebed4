// Stand-in for the video-info server that media detection asks about a page: on 127.0.0.1 it fetches the page it is given and answers the JSON the app reads (title, thumbnail, video list).
package videoinfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the video-info server the app's detection asks about a page (runs and tests):
 * on 127.0.0.1 it answers GET /api/v1/video_info?url=PAGE by fetching PAGE and reading its videos
 * (video and source elements, og:video meta tags, links to video files), its title (og:title or
 * the title element) and its thumbnail (og:image), as the JSON the app's VideoInfoParseTask reads:
 * {"title", "thumbnail_url", "video_url_list": [{"video_url", "format", "quality"}]}. A page it
 * cannot fetch is answered with 502. Point the app at it with the system property
 * vd.videoinfo.server = address().
 */
public final class VideoInfoServer {
    public static final Pattern VIDEO_TAG = Pattern.compile("<(?:video|source)\\b[^>]*?\\bsrc\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    public static final Pattern META = Pattern.compile("<meta\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    public static final Pattern ATTR = Pattern.compile("(\\w[\\w:-]*)\\s*=\\s*[\"']([^\"']*)[\"']");
    public static final Pattern LINK = Pattern.compile("\\bhref\\s*=\\s*[\"']([^\"']+\\.(?:mp4|m3u8|webm|mov|m4v)(?:\\?[^\"']*)?)[\"']", Pattern.CASE_INSENSITIVE);
    public static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    public static final Pattern QUALITY = Pattern.compile("(\\d{3,4})p");

    private final ServerSocket socket;
    private volatile boolean running = true;

    public VideoInfoServer() throws IOException {
        socket = new ServerSocket(0, 16, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "video-info-server");
        thread.setDaemon(true);
        thread.start();
    }

    public String address() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public void stop() throws IOException {
        running = false;
        socket.close();
    }

    private void serve() {
        while (running) {
            try (Socket client = socket.accept()) {
                handle(client);
            } catch (IOException e) {
                if (!running) {
                    return;
                }
            }
        }
    }

    private void handle(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        String requestLine = readLine(in);
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            // headers are not needed
        }
        OutputStream out = client.getOutputStream();
        String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
        if (parts.length < 2 || !parts[0].equals("GET") || !parts[1].startsWith("/api/v1/video_info")) {
            respond(out, 404, "{\"error_message\":\"not found\"}");
            return;
        }
        String pageUrl = queryParameter(parts[1], "url");
        if (pageUrl == null) {
            respond(out, 400, "{\"error_message\":\"no url\"}");
            return;
        }
        String html;
        try {
            html = fetch(pageUrl);
        } catch (IOException e) {
            respond(out, 502, "{\"error_message\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}");
            return;
        }
        try {
            respond(out, 200, describe(pageUrl, html).toString());
        } catch (JSONException e) {
            respond(out, 500, "{\"error_message\":\"json\"}");
        }
    }

    /**
     * The page's title, thumbnail and videos.
     */
    public static JSONObject describe(String pageUrl, String html) throws JSONException {
        Set<String> videos = new LinkedHashSet<>();
        String title = null;
        String thumbnail = null;
        Matcher meta = META.matcher(html);
        while (meta.find()) {
            String property = null;
            String content = null;
            Matcher attr = ATTR.matcher(meta.group());
            while (attr.find()) {
                String name = attr.group(1).toLowerCase(Locale.ROOT);
                if (name.equals("property") || name.equals("name")) {
                    property = attr.group(2).toLowerCase(Locale.ROOT);
                } else if (name.equals("content")) {
                    content = attr.group(2);
                }
            }
            if (property == null || content == null) {
                continue;
            }
            if (property.equals("og:video") || property.equals("og:video:url") || property.equals("og:video:secure_url")) {
                videos.add(resolve(pageUrl, content));
            } else if (property.equals("og:title")) {
                title = content;
            } else if (property.equals("og:image")) {
                thumbnail = resolve(pageUrl, content);
            }
        }
        Matcher tag = VIDEO_TAG.matcher(html);
        while (tag.find()) {
            videos.add(resolve(pageUrl, tag.group(1)));
        }
        Matcher link = LINK.matcher(html);
        while (link.find()) {
            videos.add(resolve(pageUrl, link.group(1)));
        }
        if (title == null) {
            Matcher t = TITLE.matcher(html);
            if (t.find()) {
                title = t.group(1).trim();
            }
        }
        JSONArray list = new JSONArray();
        for (String video : videos) {
            if (video == null || video.startsWith("blob:") || video.startsWith("data:")) {
                continue;
            }
            JSONObject entry = new JSONObject();
            entry.put("video_url", video);
            String path = URI.create(video).getPath();
            int dot = path == null ? -1 : path.lastIndexOf('.');
            entry.put("format", dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT));
            Matcher quality = QUALITY.matcher(video);
            if (quality.find()) {
                entry.put("quality", quality.group(1) + "p");
            }
            list.put(entry);
        }
        JSONObject json = new JSONObject();
        json.put("title", title == null ? "" : title);
        json.put("thumbnail_url", thumbnail == null ? "" : thumbnail);
        json.put("video_url_list", list);
        return json;
    }

    private static String resolve(String base, String relative) {
        try {
            return URI.create(base).resolve(relative.trim().replace("&amp;", "&")).toString();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String fetch(String pageUrl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(pageUrl).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setInstanceFollowRedirects(true);
        int code = connection.getResponseCode();
        if (code >= 400) {
            throw new IOException("page answered " + code);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString(StandardCharsets.UTF_8.name());
        }
    }

    private static String queryParameter(String path, String name) {
        int q = path.indexOf('?');
        if (q < 0) {
            return null;
        }
        for (String pair : path.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c < 0 && line.size() == 0) {
            return null;
        }
        return line.toString(StandardCharsets.UTF_8.name());
    }

    private static void respond(OutputStream out, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + code + " " + (code == 200 ? "OK" : "Error") + "\r\n"
                + "Content-Type: application/json; charset=utf-8\r\n"
                + "Content-Length: " + bytes.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }
}
