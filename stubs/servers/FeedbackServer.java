/*
 * Small working replacement for the app's feedback server (POST /api/v1/feedback, form fields
 * package_name, content, contact, topics, rating). It stores each feedback it is sent and refuses
 * one with an empty message (HTTP 400).
 */
package servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FeedbackServer {
    /** Every feedback taken, in arrival order. */
    public static final List<Map<String, String>> received = new CopyOnWriteArrayList<>();

    public static String start() throws IOException {
        AppServer.handle("/api/v1/feedback", FeedbackServer::serve);
        return AppServer.start();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Map<String, String> form = AppServer.readForm(exchange);
        if (form.getOrDefault("content", "").trim().isEmpty()) {
            AppServer.reply(exchange, 400, "{\"error\":\"empty message\"}");
            return;
        }
        received.add(form);
        AppServer.reply(exchange, 200, "{\"status\":\"ok\"}");
    }
}
