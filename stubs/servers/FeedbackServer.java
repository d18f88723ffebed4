/*
 * Small working replacement for the app's feedback server (POST /api/v1/feedback, a multipart form:
 * fields package_name, content, contact, topics, rating, and file parts such as each attached image
 * and the app's log). It stores each feedback it is sent, with each file part's name and bytes, and
 * refuses one with an empty message (HTTP 400).
 */
package servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Okio;

public final class FeedbackServer {
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    /** One feedback taken: its text fields and its file parts (name and bytes) in the order sent. */
    public static final class Feedback {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<Map.Entry<String, byte[]>> files = new ArrayList<>();
    }

    /** Every feedback taken, in arrival order. */
    public static final List<Feedback> received = new CopyOnWriteArrayList<>();

    public static String start() throws IOException {
        AppServer.handle("/api/v1/feedback", FeedbackServer::serve);
        return AppServer.start();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Feedback feedback = new Feedback();
        String boundary = MediaType.get(exchange.getRequestHeaders().getFirst("Content-Type")).parameter("boundary");
        try (MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(exchange.getRequestBody())), boundary)) {
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                String disposition = part.headers().get("Content-Disposition");
                Matcher name = NAME.matcher(disposition);
                name.find();
                byte[] bytes = part.body().readByteArray();
                if (disposition.contains("filename=")) {
                    feedback.files.add(new AbstractMap.SimpleEntry<>(name.group(1), bytes));
                } else {
                    feedback.fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
        if (feedback.fields.getOrDefault("content", "").trim().isEmpty()) {
            AppServer.reply(exchange, 400, "{\"error\":\"empty message\"}");
            return;
        }
        received.add(feedback);
        AppServer.reply(exchange, 200, "{\"status\":\"ok\"}");
    }
}
