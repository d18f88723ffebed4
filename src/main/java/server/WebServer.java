package server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.Logger2;

/**
 * A small HTTP/1.1 server on the phone (one request per connection): it parses the request line,
 * headers, query and body, hands them to serve(), and writes the answer, with a stream answer
 * sent as it is read. The TV's browser talks to it on the local network.
 */
public abstract class WebServer {
    public static final Logger2 LOG = new Logger2("WebServer");

    /** One HTTP request. */
    public static final class Request {
        public String method;
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body = new byte[0];
        public String remoteAddress;

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }
    }

    /** One HTTP answer: bytes, or a stream of a known length. */
    public static final class Response {
        public int status = 200;
        public String mimeType = "text/plain; charset=utf-8";
        public byte[] body;
        public InputStream stream;
        public long length;
        public final Map<String, String> headers = new HashMap<>();

        public static Response of(int status, String mimeType, String text) {
            Response response = new Response();
            response.status = status;
            response.mimeType = mimeType;
            response.body = text.getBytes(StandardCharsets.UTF_8);
            return response;
        }

        public static Response of(int status, String mimeType, InputStream stream, long length) {
            Response response = new Response();
            response.status = status;
            response.mimeType = mimeType;
            response.stream = stream;
            response.length = length;
            return response;
        }
    }

    public final int requestedPort;
    public volatile ServerSocket serverSocket;
    public volatile boolean running;
    public ExecutorService workers;

    protected WebServer(int port) {
        this.requestedPort = port;
    }

    /** Binds the requested port (any free port when it is taken) and starts accepting. */
    public void start() throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        try {
            socket.bind(new InetSocketAddress(requestedPort));
        } catch (BindException e) {
            LOG.warn("port " + requestedPort + " taken, using any free port", e);
            socket.close();
            socket = new ServerSocket();
            socket.bind(new InetSocketAddress(0));
        }
        serverSocket = socket;
        workers = Executors.newCachedThreadPool();
        running = true;
        Thread acceptThread = new Thread(this::acceptLoop, "WebServer-" + socket.getLocalPort());
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public int getPort() {
        ServerSocket socket = serverSocket;
        return socket == null ? -1 : socket.getLocalPort();
    }

    public int getListeningPort() {
        return getPort();
    }

    public boolean isAlive() {
        ServerSocket socket = serverSocket;
        return running && socket != null && !socket.isClosed();
    }

    public void stop() {
        running = false;
        ServerSocket socket = serverSocket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                LOG.warn("close failed", e);
            }
        }
        if (workers != null) {
            workers.shutdownNow();
        }
    }

    protected abstract Response serve(Request request);

    private void acceptLoop() {
        while (running) {
            try {
                Socket client = serverSocket.accept();
                workers.execute(() -> handle(client));
            } catch (IOException e) {
                if (running) {
                    LOG.error("accept failed", e);
                }
                return;
            }
        }
    }

    private void handle(Socket client) {
        try (Socket socket = client) {
            socket.setSoTimeout(60000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2) {
                return;
            }
            Request request = new Request();
            request.method = parts[0].toUpperCase(Locale.ROOT);
            request.remoteAddress = socket.getInetAddress().getHostAddress();
            String target = parts[1];
            int q = target.indexOf('?');
            request.path = q >= 0 ? target.substring(0, q) : target;
            if (q >= 0) {
                parseQuery(target.substring(q + 1), request.params);
            }
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    request.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT),
                            line.substring(colon + 1).trim());
                }
            }
            String lengthHeader = request.header("content-length");
            if (lengthHeader != null) {
                int length = Integer.parseInt(lengthHeader.trim());
                byte[] body = new byte[length];
                int read = 0;
                while (read < length) {
                    int n = in.read(body, read, length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                request.body = body;
                String type = request.header("content-type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parseQuery(new String(body, 0, read, StandardCharsets.UTF_8), request.params);
                }
            }
            Response response;
            try {
                response = serve(request);
            } catch (RuntimeException e) {
                LOG.error("serve failed: " + request.path, e);
                response = Response.of(500, "text/plain; charset=utf-8", "error");
            }
            write(socket.getOutputStream(), request, response);
        } catch (IOException | NumberFormatException e) {
            LOG.debug("connection ended: " + e);
        }
    }

    private static void write(OutputStream out, Request request, Response response) throws IOException {
        long length = response.body != null ? response.body.length : response.length;
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(response.status).append(' ').append(reason(response.status)).append("\r\n");
        head.append("Content-Type: ").append(response.mimeType).append("\r\n");
        head.append("Content-Length: ").append(length).append("\r\n");
        head.append("Access-Control-Allow-Origin: *\r\n");
        head.append("Cache-Control: no-cache\r\n");
        head.append("Connection: close\r\n");
        for (Map.Entry<String, String> header : response.headers.entrySet()) {
            head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        if (!"HEAD".equals(request.method)) {
            if (response.body != null) {
                out.write(response.body);
            } else if (response.stream != null) {
                try (InputStream stream = response.stream) {
                    byte[] buffer = new byte[64 * 1024];
                    long left = response.length;
                    while (left > 0) {
                        int n = stream.read(buffer, 0, (int) Math.min(buffer.length, left));
                        if (n < 0) {
                            break;
                        }
                        out.write(buffer, 0, n);
                        left -= n;
                    }
                }
            }
        }
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 204: return "No Content";
            case 206: return "Partial Content";
            case 400: return "Bad Request";
            case 404: return "Not Found";
            case 416: return "Range Not Satisfiable";
            default: return status >= 500 ? "Internal Server Error" : "Status";
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString("UTF-8");
    }

    public static void parseQuery(String query, Map<String, String> into) {
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq >= 0 ? pair.substring(0, eq) : pair, "UTF-8");
                String value = eq >= 0 ? URLDecoder.decode(pair.substring(eq + 1), "UTF-8") : "";
                into.put(key, value);
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                LOG.debug("bad query pair: " + pair);
            }
        }
    }
}
