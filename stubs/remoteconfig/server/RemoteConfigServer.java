// Stand-in for the app's remote config server (a replacement that runs on loopback): it serves the
// values it holds as one JSON object of key ("section_name") to value at /config, and sets the
// "remote_config_url" setting that remote.RemoteConfigController fetches from.
package remoteconfig.server;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import remote.RemoteConfigController;

public final class RemoteConfigServer {
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Sets a value the server hands out (key "section_name", e.g. "app_WebNotifyEnabled"). */
    public void put(String key, String value) {
        values.put(key, value);
    }

    /** Starts on a free loopback port and points the app's setting at it; returns the url. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/config", exchange -> {
            byte[] body = new JSONObject(values).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/config";
        System.setProperty(RemoteConfigController.URL_PROPERTY, url);
        return url;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        System.clearProperty(RemoteConfigController.URL_PROPERTY);
    }
}
