package downloads;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Serves media on 127.0.0.1 for the tests: /video.mp4 (slowly, in chunks; ranges honoured) and 404
 * elsewhere; while cutsLeft > 0 each answer stops half way (a dropped connection); with dropAfterMs
 * every request is dropped unanswered after that time.
 */
final class MediaServer {
    final HttpServer server;
    final byte[] video;
    volatile int chunkDelayMs;
    volatile int cutsLeft;
    volatile int dropAfterMs;
    volatile int lastRangeFrom = -1;

    MediaServer(int size) throws IOException {
        video = new byte[size];
        for (int i = 0; i < size; i++) {
            video[i] = (byte) (i * 31 + 7);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (!path.equals("/video.mp4")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            if (dropAfterMs > 0) {
                // Takes the request, then drops the connection without an answer.
                try {
                    Thread.sleep(dropAfterMs);
                } catch (InterruptedException ignored) {
                    // stopped
                }
                throw new IOException("no answer");
            }
            int from = 0;
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (range != null && range.startsWith("bytes=")) {
                from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            }
            lastRangeFrom = from;
            int end = size;
            if (cutsLeft > 0) {
                cutsLeft--;
                end = from + (size - from) / 2;
            }
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            if (from > 0) {
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
            }
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, size - from);
            OutputStream os = exchange.getResponseBody();
            try {
                for (int i = from; i < end; i += 4096) {
                    os.write(video, i, Math.min(4096, end - i));
                    os.flush();
                    if (chunkDelayMs > 0) {
                        Thread.sleep(chunkDelayMs);
                    }
                }
            } catch (InterruptedException | IOException ignored) {
                // The client went away (a pause).
            }
            if (end < size) {
                // A handler that throws makes the server drop the connection.
                throw new IOException("dropped half way");
            }
            exchange.close();
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool()); // downloads side by side
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    void stop() {
        server.stop(0);
    }
}
