/*
 * Second step of playLocalVideo, run once startWebServer reports. On failure it fails the caller.
 * On success it builds the file's address on the local server and asks the cast device to load it.
 * The load result goes to LoadUrlCallback, and a separate thread sharing the same one-count latch
 * and caller callback is started alongside.
 */
package zenvitia.controller;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.applovin.impl.sdk.w_2;

import app.cast.ResultCallback2;
import app.player.LocalVideoCastResultCallback;
import common.Logger2;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public final class LocalVideoServerCallback implements ResultCallback2 {

    public final LocalVideoCastResultCallback callback;
    public final Context context;
    public final ZenviTiaController controller;
    public final File file;

    public LocalVideoServerCallback(ZenviTiaController controller, File file, LocalVideoCastResultCallback callback, Context context) {
        this.controller = controller;
        this.file = file;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResult(Object object) {
        Boolean serverStarted = (Boolean)object;
        ZenviTiaController controller = this.controller;
        controller.getClass();
        Logger2 logger = ZenviTiaController.log;
        LocalVideoCastResultCallback callback = this.callback;
        File file = this.file;
        // A false result ends the chain here: the caller gets false and the cast device is never
        // contacted.
        if (!serverStarted) {
            com.google.android.gms.internal.ads.e_2.b(file, new StringBuilder("Failed to ensure web server for file: "), logger, null);
            callback.onResult(false);
        } else {
            logger.info("==============> ZenviTiaController > playLocalVideo > web server ready");
            Context context = this.context;
            WifiInfo wifiInfo = ((WifiManager)context.getApplicationContext().getSystemService("wifi")).getConnectionInfo();
            // The address is the Wi-Fi IPv4 address, then port 8387, which must match listen_port
            // in startWebServer, then the URL-encoded name, since the server's root is the file's
            // parent directory.
            String connectedWifiIPv4Address =  Formatter.formatIpAddress(wifiInfo.getIpAddress());
            CountDownLatch loadUrlLatch = new CountDownLatch(1);
            controller.castDevice.connect(context, "http://" + connectedWifiIPv4Address + ":8387/" + android.net.Uri.encode(file.getName()), new LoadUrlCallback(controller, loadUrlLatch, callback));
            new Thread(new w_2(controller, loadUrlLatch, callback, 1)).start();
        }
    }
}
