/*
 * Continues image casting once the local web server start has reported. On failure it tells the
 * presenter false. On success it sets the image's address on this device as the cast source and
 * lets ShowImageCallback finish.
 */
package zenvitia.controller;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.welvelix.thvideoplayer.ui.presenter.CastImagePresenter;

import app.cast.ResultCallback2;
import app.subtitle.opensubtitle.PlayerEventHandler;
import common.Logger2;

import java.io.File;

public final class LocalImageServerCallback implements ResultCallback2 {

    public final Context context;
    public final ZenviTiaController controller;
    public final File file;
    public final PlayerEventHandler presenterCallback;

    public LocalImageServerCallback(ZenviTiaController controller, File file, PlayerEventHandler presenterCallback, Context context) {
        this.controller = controller;
        this.file = file;
        this.presenterCallback = presenterCallback;
        this.context = context;
    }

    @Override
    public void onResult(Object object) {
        Boolean ensureSuccess = (Boolean)object;
        ZenviTiaController controller = this.controller;
        controller.getClass();

        if (!ensureSuccess) {
            com.google.android.gms.internal.ads.e_2.b(file, new StringBuilder("Failed to ensure web server for file: "), ZenviTiaController.log, null);
            Logger2 presenterLogger = CastImagePresenter.logger;
            presenterCallback.onResult(false);
        } else {
            Context context = this.context;
            WifiInfo wifiInfo = ((WifiManager)context.getApplicationContext().getSystemService("wifi")).getConnectionInfo();
            // The server listens on all interfaces, and the address handed to the cast device is
            // this device's Wi-Fi IPv4 address.
            String formattedWifiIPAddress = Formatter.formatIpAddress(wifiInfo.getIpAddress());
            File file = this.file;
            controller.castDevice.setSource("http://" + formattedWifiIPAddress + ":8387/" + android.net.Uri.encode(file.getName()), new  ShowImageCallback(controller, presenterCallback));
        }
    }
}
