package detect;

import common.Logger2;
import dlna.DlnaController;
import dlna.DlnaDevice;

/** Logs each DLNA device the detection's search finds. */
public final class ThreadDeviceListener implements DlnaController.DeviceChangeListener {
    public static final Logger2 LOG = new Logger2("ThreadDeviceListener");

    @Override
    public void deviceAdded(DlnaDevice device) {
        LOG.debug("DLNA device found: " + device);
    }
}
