package com.welvelix.zenvitia.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.io.IOException;

import app.http.RequestRunner;
import common.Logger2;
import fi.iki.elonen.SimpleWebServer;

/**
 * The app's local media server for casting: started with action "start_httpd" and the extras
 * listen_ip, listen_port and path, it serves the files of that folder over HTTP (NanoHTTPD's file
 * server, with byte ranges, as TVs ask for them), so a cast device can fetch a local video.
 */
public class HttpServerService extends Service {
    public static final Logger2 LOG = new Logger2("HttpServerService");

    private SimpleWebServer server;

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
            server = new SimpleWebServer(ip, port, new File(path), true);
            server.setAsyncRunner(new RequestRunner());
            try {
                server.start();
                LOG.info("httpd serving " + path + " on " + ip + ":" + port);
            } catch (IOException e) {
                LOG.error("httpd could not start", e);
                stopServer();
            }
        }
        return START_NOT_STICKY;
    }

    private void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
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
