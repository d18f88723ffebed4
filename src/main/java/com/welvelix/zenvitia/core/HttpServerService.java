package com.welvelix.zenvitia.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.Logger2;

/**
 * The app's local media server for casting: started with action "start_httpd" and the extras
 * listen_ip, listen_port and path, it serves the files of that folder over HTTP (GET and HEAD,
 * with byte ranges, as TVs ask for them), so a cast device can fetch a local video.
 */
public class HttpServerService extends Service {
    public static final Logger2 LOG = new Logger2("HttpServerService");

    private ServerSocket serverSocket;
    private ExecutorService workers;
    private File root;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "start_httpd".equals(intent.getAction())) {
            stopServer();
            String ip = intent.getStringExtra("listen_ip");
            int port = intent.getIntExtra("listen_port", 8387);
            String path = intent.getStringExtra("path");
            if (path == null) {
                LOG.error("start_httpd without a path", null);
                return START_NOT_STICKY;
            }
            root = new File(path);
            try {
                serverSocket = new ServerSocket();
                serverSocket.setReuseAddress(true);
                serverSocket.bind(new InetSocketAddress(InetAddress.getByName(ip == null ? "0.0.0.0" : ip), port));
                workers = Executors.newCachedThreadPool();
                ServerSocket socket = serverSocket;
                ExecutorService pool = workers;
                Thread acceptor = new Thread(() -> acceptLoop(socket, pool), "httpd");
                acceptor.setDaemon(true);
                acceptor.start();
                LOG.info("httpd serving " + root + " on " + ip + ":" + port);
            } catch (Exception e) {
                LOG.error("httpd could not start", e);
                stopServer();
            }
        }
        return START_NOT_STICKY;
    }

    private void acceptLoop(ServerSocket socket, ExecutorService pool) {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                pool.execute(() -> serve(client));
            } catch (Exception e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String request = in.readLine();
            if (request == null) {
                return;
            }
            String range = null;
            String line;
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                if (line.toLowerCase(Locale.US).startsWith("range:")) {
                    range = line.substring(6).trim();
                }
            }
            String[] parts = request.split(" ");
            OutputStream out = s.getOutputStream();
            if (parts.length < 2 || !(parts[0].equals("GET") || parts[0].equals("HEAD"))) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            String name = URLDecoder.decode(parts[1].replaceFirst("\\?.*", ""), "UTF-8");
            File file = new File(root, name).getCanonicalFile();
            if (!file.getPath().startsWith(root.getCanonicalPath() + File.separator) || !file.isFile()) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            long length = file.length();
            long start = 0;
            long end = length - 1;
            boolean partial = false;
            if (range != null && range.startsWith("bytes=")) {
                String[] se = range.substring(6).split("-", 2);
                try {
                    if (!se[0].isEmpty()) {
                        start = Long.parseLong(se[0]);
                        if (se.length > 1 && !se[1].isEmpty()) {
                            end = Math.min(end, Long.parseLong(se[1]));
                        }
                    } else if (se.length > 1 && !se[1].isEmpty()) {
                        start = Math.max(0, length - Long.parseLong(se[1]));
                    }
                    partial = true;
                } catch (NumberFormatException ignored) {
                    partial = false;
                }
                if (partial && start > end) {
                    out.write(("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + length
                            + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    return;
                }
            }
            String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.US));
            long count = end - start + 1;
            StringBuilder head = new StringBuilder(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
            head.append("Content-Type: ").append(type != null ? type : "application/octet-stream").append("\r\n")
                    .append("Accept-Ranges: bytes\r\n")
                    .append("Content-Length: ").append(count).append("\r\n");
            if (partial) {
                head.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(length).append("\r\n");
            }
            head.append("Connection: close\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            if (parts[0].equals("GET")) {
                try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                    raf.seek(start);
                    byte[] buf = new byte[64 * 1024];
                    long left = count;
                    int n;
                    while (left > 0 && (n = raf.read(buf, 0, (int) Math.min(buf.length, left))) > 0) {
                        out.write(buf, 0, n);
                        left -= n;
                    }
                }
            }
            out.flush();
        } catch (Exception e) {
            LOG.warn("httpd request failed: " + e.getMessage(), null);
        }
    }

    private void stopServer() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (Exception ignored) {
            }
            serverSocket = null;
        }
        if (workers != null) {
            workers.shutdownNow();
            workers = null;
        }
    }

    @Override
    public void onDestroy() {
        stopServer();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
