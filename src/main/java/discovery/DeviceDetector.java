package discovery;

import android.content.Context;

import app.cast.CastCallback;
import app.dlna.DlnaCastSession;
import common.Logger2;
import dlna.DlnaController;
import zenvitia.controller.CastDeviceRegistry;

/** Finds DLNA TVs for the cast device list: starts the control point and searches. */
public final class DeviceDetector implements CastCallback {
    public static final Logger2 LOG = new Logger2("DeviceDetector");
    public DlnaController controller;

    @Override
    public void onReady() {
        if (controller != null) {
            controller.stop();
            controller = null;
        }
    }

    @Override
    public void onConnect(Context ctx, CastDeviceRegistry sink) {
        if (controller == null) {
            controller = new DlnaController();
            controller.deviceListeners.add(device -> sink.addDevice(new DlnaCastSession(device)));
            if (!controller.start()) {
                LOG.error("DLNA control point could not start", null);
                return;
            }
        }
        controller.search();
    }
}
