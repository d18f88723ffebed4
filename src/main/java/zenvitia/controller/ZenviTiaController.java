/*
 * Process-wide cast controller holding the current cast session, the device list shared with
 * discovery, and the state of the local HTTP server that exposes files to the cast device. Local
 * video runs startWebServer, then LocalVideoServerCallback, connect, LoadUrlCallback and finally
 * onLoadUrlResult. Network video goes straight to connect with SetUriResultCallback. The helper
 * callbacks write playState and startTime back onto this object. volumeReady lets only one volume
 * change run at a time, and serverRunning with serverPath let casts from the same folder reuse one
 * server until stopPlay or a folder change stops it.
 */
package zenvitia.controller;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.welvelix.zenvitia.core.HttpServerService;

import app.cast.CastCallback;
import app.cast.CastSession2;
import app.cast.ResultCallback2;
import app.cast2.GoogleCastDeviceDetector;
import app.player.LocalVideoCastResultCallback;
import app.player.ResultDispatchRunnable;
import app.util.BaseService;
import castevents.CastListener;
import caststate.PlayState;
import common.AppContextHolder;
import common.ExecutorHolder;
import common.Logger2;
import discovery.DeviceDetector;
import dlna.DlnaController;
import dlnaserver.DlnaServer;
import logging.LogUtil;
import playback.PlayCallbackAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ZenviTiaController {

    /**
     * The field is volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile ZenviTiaController instance;
    public static final Logger2 log = new Logger2("ZenviTiaController");
    /**
     * This starts null. setVolume and stopPlay check for null, but playNetworkVideo and
     * waitForMediaInfo use it directly.
     */
    public CastSession2 castDevice;
    public PlayState playState = PlayState.NO_MEDIA_PRESENT;
    public long startTime = 0L;
    public DlnaController dlnaController;
    public DlnaServer dlnaServer;
    /**
     * This is false while a volume request is in flight and set back to true by
     * VolumeResultCallback.
     */
    public boolean volumeReady = true;
    public final ArrayList devices = new ArrayList();
    public final ArrayList listeners=  new ArrayList();
    /**
     * Set as soon as the start command is issued, not when the server answers. serverPath holds
     * the parent directory being served.
     */
    public boolean serverRunning = false;
    public String serverPath = null;

    {
        CastCallback dlnaListener = new DeviceDetector();
        this.listeners.add(dlnaListener);
        CastCallback castDevice = new GoogleCastDeviceDetector();
        this.listeners.add(castDevice);
    }

    public ZenviTiaController() {
    }

    public static ZenviTiaController getInstance() {

        if (instance == null) {
            synchronized (ZenviTiaController.class) {
                if (instance == null) {
                    instance = new ZenviTiaController();
                }
            }
        }
        return instance;
    }

    /**
     * After 7000 ms since startTime it stops waiting and requests playback anyway; otherwise it
     * queues another delayed check. Each round adds at least 500 ms, so at most 14 delayed checks
     * run. For example, elapsed 6800 polls once more and 7300 plays.
     */
    public void waitForMediaInfo(LocalVideoCastResultCallback callback, long startTime) {
        // Check if we've waited too long (7 seconds timeout)
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        if (elapsed >= 7000) {
            log.warn("playNetworkVideo: timeout waiting for media info", null);
            log.info("playNetworkVideo: video confirmed ready, calling play()");
            this.startTime = SystemClock.elapsedRealtime();
            this.castDevice.isPlaying(new PlayCallbackAdapter(callback));
        } else {
            ExecutorHolder.executor.execute(new DelayedMediaCheckRunnable(this, startTime, callback));
        }
    }

    /**
     * Reports false when the file has no parent directory, and true at once when the server
     * already runs for that same directory. Otherwise it restarts or starts the server and leaves
     * the result to a task posted 500 ms later. For example, /a/x.mp4 then /a/y.mp4 share /a and
     * reuse the server, while a following /b/z.mp4 stops and restarts it.
     */
    public void startWebServer(Context context, File file, ResultCallback2<Boolean> callback) {
        File parentDir = file.getParentFile();
        if (parentDir == null) {
            com.google.android.gms.internal.ads.e_2.b(file, new StringBuilder("File parent directory is null: "), log, null);
            callback.onResult(false);
            return;
        }
        String newServerPath = parentDir.getAbsolutePath();
        if (this.serverRunning) {
            final String currentServerPath = this.serverPath;
            if (newServerPath.equals(currentServerPath)) {
                log.info("Web server already running for path: " + newServerPath + ", reusing existing server");
                callback.onResult(true);
                return;
            }
            log.info(com.google.android.gms.ads.internal.client.a_2.b(new StringBuilder("Web server path changed from "), currentServerPath, " to ", newServerPath, ", restarting server"));
            context.stopService(new Intent(context, HttpServerService.class));
            this.serverRunning = false;
            this.serverPath = null;
            log.info("Web server stopped and state cleared");
        } else {
            LogUtil.info("Web server not running, starting new server for path: ", newServerPath, log);
        }
        Intent serverIntent = new Intent(context, HttpServerService.class);
        serverIntent.setAction("start_httpd");
        serverIntent.putExtra("listen_ip", "0.0.0.0");
        serverIntent.putExtra("listen_port", 8387);
        File parentDir2 = file.getParentFile();
        Objects.requireNonNull(parentDir2);
        serverIntent.putExtra("path", parentDir2.getAbsolutePath());
        BaseService.getInstance(context).startCommand(serverIntent, false, null);
        // Because the server is marked running before it confirms anything, a second call for the
        // same folder within the next 500 ms already counts as reuse.
        this.serverRunning = true;
        this.serverPath = newServerPath;
        String serverPathSnapshot = newServerPath;
        ResultCallback2<Boolean> finalCallback = callback;
        ResultDispatchRunnable dispatchRunnable = new ResultDispatchRunnable(1, serverPathSnapshot, finalCallback);
        AppContextHolder.postDelayed(dispatchRunnable, 500L);
    }

    /** Plays a local file on the cast device through the app's media server (port 8387). */
    public void playLocalVideo(Context context, File file, LocalVideoCastResultCallback callback) {
        log.info("==============> ZenviTiaController > playLocalVideo > " + file.getName());
        startWebServer(context, file, new LocalVideoServerCallback(this, file, callback, context));
    }

    /** Plays a video the cast device can fetch by itself (http address). */
    public void playNetworkVideo(Context context, String url, LocalVideoCastResultCallback callback) {
        log.info("==============> ZenviTiaController > playNetworkVideo > " + url);
        castDevice.connect(context, url, new SetUriResultCallback(this, callback));
    }

    /**
     * Runs on the thread that delivered the load result and blocks it for 3000 ms on success
     * before reporting true. The from argument only labels the log line.
     */
    public void onLoadUrlResult(LocalVideoCastResultCallback callback, boolean loadUrlResult, String from) {
        log.info("==============> ZenviTiaController > playLocalVideo > load url returned, result: " + loadUrlResult + ", from: " + from);
        if (!loadUrlResult) {
            log.error("Fail to setAVTransportURI", null);
            callback.onResult(false);
        } else {
            this.playState = PlayState.TRANSITIONING;
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                log.error(null, e);
            }
            this.startTime = SystemClock.elapsedRealtime();
            callback.onResult(true);
        }
    }

    public void setVolume(float volume, ResultCallback2<Boolean>callback) {
        CastSession2 castDevice = this.castDevice;
        if (castDevice == null) {
            log.error("==============> ZenviTiaController > setVolume > mPlayingCastDevice is null, return", null);
            callback.onResult(false);
            return;
        }
        log.info("==============> ZenviTiaController > setVolume > percentage before: " + volume);
        float volumePercentage = volume;
        // The value is clamped to 0..1; for example, 1.3 becomes 1.0 and -0.2 becomes 0.0.
        if (volumePercentage < 0.0f) {
            volumePercentage = 0.0f;
        }
        if (volumePercentage > 1.0f) {
            volumePercentage = 1.0f;
        }
        log.info("==============> ZenviTiaController > setVolume > percentage after: " + volumePercentage);
        // Only one request may be outstanding, so a call made while one is pending gets false at
        // once instead of queueing.
        if (this.volumeReady) {
            this.volumeReady = false;
            this.castDevice.setSpeed(volumePercentage, new VolumeResultCallback(this, callback, 0));
        } else {
            callback.onResult(false);
        }
    }

    public void stopDlna() {
        DlnaServer dlnaServer = this.dlnaServer;
        if (dlnaServer != null) {
            // The flag is cleared before notifyAll, so threads woken from waiting on the server
            // find it stopped.
            dlnaServer.running = false;
            synchronized (dlnaServer) {
                dlnaServer.notifyAll();
            }
            this.dlnaController.stop();
            this.dlnaServer = null;
            this.dlnaController = null;
            log.warn("stop dlna service", null);
        }
        // Listeners get onReady and the device list is cleared even when no DLNA server was
        // running.
        ArrayList callbackList = this.listeners;
        Iterator iterator = callbackList.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            CastCallback callback = (CastCallback) next;
            callback.onReady();
        }
        this.devices.clear();
    }

    public void stopPlay(Context context, ResultCallback2<Boolean> callback) {
        if (this.castDevice == null) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        log.info("==> stopPlay, " + this.castDevice.getSourceName());
        // The state becomes STOPPED and the server fields are cleared, so the next local cast
        // starts a fresh server rather than reusing one.
        this.playState = PlayState.STOPPED;

        // Stop HTTP web server before stopping play
        Intent stopServerIntent = new Intent(context, HttpServerService.class);
        context.stopService(stopServerIntent);
        this.serverRunning = false;
        this.serverPath = null;
        log.info("Web server stopped and state cleared");

        CastSession2 castDevice = this.castDevice;
        ResultCallback2<Boolean> finalCallback = callback;
        // The caller's callback is wrapped in a CastListener handed to the session. Its result
        // arrives through that listener, so stopPlay reports nothing itself when a device is set.
        castDevice.setListener(new CastListener(finalCallback));
    }
}
