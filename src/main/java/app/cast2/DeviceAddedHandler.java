package app.cast2;

import android.os.Build;

import f7.i0_2;

import zenvitia.controller.CastDeviceRegistry;

public final class DeviceAddedHandler {

    public final GoogleCastDeviceDetector detector;
    public final CastDeviceRegistry sink;

    public DeviceAddedHandler(GoogleCastDeviceDetector detector, CastDeviceRegistry sink) {
        this.detector = detector;
        this.sink = sink;
    }

    /**
     * deviceObject must be an i0_2.h_2, or the cast throws ClassCastException.
     */
    public final void onDeviceAdded(Object deviceObject) {
        GoogleCastDeviceDetector.LOG.debug("==============> GoogleCastDeviceDetector > onDeviceAdded > device: " + deviceObject);
        final i0_2.h_2 device = (i0_2.h_2) deviceObject;
        final CastVolumeHandler castDevice = new CastVolumeHandler(detector.controller, device);
        if (Build.VERSION.SDK_INT >= 30 && device.c.contains("CastMediaRouteProviderService")) {
            //  Routes from CastMediaRouteProviderService are skipped on API 30+.
            return;
        }
        // No de-duplication happens here, so each call hands the sink a new wrapper.
        sink.addDevice(castDevice);
    }
}
