// Stand-in for the online subtitle search service: on 127.0.0.1 it finds the subtitle files of a folder by the words of a query and a language, and serves them.
package subtitleserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the online subtitle search service, on 127.0.0.1: it holds the subtitle files of a
 * folder (named TITLE.LANG.srt, e.g. big_buck_bunny.en.srt), finds those whose name has every word
 * of a query (in the asked language), gives a download link for a found file and serves the file.
 * GET /api/v1/subtitles?query=&languages=, POST /api/v1/download {"file_id"}, GET /files/ID.
 * Point the app at it with the system property subtitle.server = baseUrl().
 */
public final class SubtitleSearchServer {
    private final HttpServer server;
    private final List<File> files = new ArrayList<>();

    public SubtitleSearchServer(File folder) throws Exception {
        File[] list = folder.listFiles((dir, name) -> name.matches("(?i).+\\.(srt|vtt|ass|ssa)"));
        if (list != null) {
            Arrays.sort(list);
            files.addAll(Arrays.asList(list));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/subtitles", this::search);
        server.createContext("/api/v1/download", this::download);
        server.createContext("/files/", this::file);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static String language(File f) {
        String[] parts = f.getName().split("\\.");
        return parts.length >= 3 ? parts[parts.length - 2].toLowerCase(Locale.US) : "";
    }

    private void search(HttpExchange ex) throws java.io.IOException {
        String query = "";
        String languages = "";
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String p : raw.split("&")) {
                int eq = p.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String v = URLDecoder.decode(p.substring(eq + 1), "UTF-8");
                if (p.startsWith("query=")) {
                    query = v;
                } else if (p.startsWith("languages=")) {
                    languages = v.toLowerCase(Locale.US);
                }
            }
        }
        String[] words = query.toLowerCase(Locale.US).split("[^\\p{L}\\p{N}]+");
        JSONArray data = new JSONArray();
        try {
            for (int id = 0; id < files.size(); id++) {
                File f = files.get(id);
                String name = f.getName().toLowerCase(Locale.US);
                boolean match = !query.trim().isEmpty();
                for (String w : words) {
                    if (!w.isEmpty() && !name.contains(w)) {
                        match = false;
                    }
                }
                if (!match || !languages.isEmpty() && !Arrays.asList(languages.split(",")).contains(language(f))) {
                    continue;
                }
                JSONObject file = new JSONObject().put("file_id", id + 1).put("file_name", f.getName());
                JSONObject attributes = new JSONObject().put("language", language(f)).put("files", new JSONArray().put(file));
                data.put(new JSONObject().put("id", String.valueOf(id + 1)).put("attributes", attributes));
            }
            send(ex, 200, new JSONObject().put("total_count", data.length()).put("data", data).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, new byte[0]);
        }
    }

    private void download(HttpExchange ex) throws java.io.IOException {
        try {
            JSONObject body = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            int id = body.getInt("file_id");
            if (id < 1 || id > files.size()) {
                send(ex, 404, new byte[0]);
                return;
            }
            // The reply's requests and remaining counts are fixed at 1 and 99 here, so they stay
            // the same however many files are downloaded, unlike the real service, which counts
            // each download against a quota.
            JSONObject answer = new JSONObject().put("link", baseUrl() + "/files/" + id)
                    .put("file_name", files.get(id - 1).getName()).put("requests", 1).put("remaining", 99);
            send(ex, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 400, new byte[0]);
        }
    }

    private void file(HttpExchange ex) throws java.io.IOException {
        try {
            int id = Integer.parseInt(ex.getRequestURI().getPath().substring("/files/".length()));
            if (id < 1 || id > files.size()) {
                send(ex, 404, new byte[0]);
                return;
            }
            send(ex, 200, Files.readAllBytes(files.get(id - 1).toPath()));
        } catch (NumberFormatException e) {
            send(ex, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws java.io.IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
