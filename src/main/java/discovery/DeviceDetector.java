package discovery;

import android.content.Context;

import app.cast.CastCallback;
import app.dlna.DlnaCastSession;
import common.Logger2;
import dlna.DlnaController;
import dlna.DlnaDevice;
import zenvitia.controller.CastDeviceRegistry;

/**
 * Finds DLNA TVs for the cast device list: through the cast controller's control point while a
 * detection searches with it, else with a control point of its own.
 */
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
        DlnaController shared = sink.controller.dlnaController;
        if (shared != null) {
            // A detection's search thread (DlnaServer) searches with the cast controller's own
            // control point: its devices go to this detection's registry.
            shared.deviceListeners.add(device -> sink.addDevice(new DlnaCastSession(device)));
            for (DlnaDevice device : shared.getDevices()) {
                sink.addDevice(new DlnaCastSession(device));
            }
            return;
        }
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
