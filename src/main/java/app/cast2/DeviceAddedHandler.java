/*
 * Turns a discovered media route into a CastVolumeHandler bound to the detector's controller and
 * adds it to the device registry. Both the initial route scan and RouteCallback's change events
 * call onDeviceAdded.
 */
package app.cast2;

import android.os.Build;

import androidx.mediarouter.media.MediaRouter;

import zenvitia.controller.CastDeviceRegistry;

public final class DeviceAddedHandler {

    public final GoogleCastDeviceDetector detector;
    public final CastDeviceRegistry sink;

    public DeviceAddedHandler(GoogleCastDeviceDetector detector, CastDeviceRegistry sink) {
        this.detector = detector;
        this.sink = sink;
    }

    /**
     * deviceObject must be an MediaRouter.RouteInfo, or the cast throws ClassCastException.
     */
    public final void onDeviceAdded(Object deviceObject) {
        GoogleCastDeviceDetector.LOG.debug("==============> GoogleCastDeviceDetector > onDeviceAdded > device: " + deviceObject);
        final MediaRouter.RouteInfo device = (MediaRouter.RouteInfo) deviceObject;
        final CastVolumeHandler castDevice = new CastVolumeHandler(detector.controller, device);
        if (Build.VERSION.SDK_INT >= 30 && device.getId().contains("CastMediaRouteProviderService")) {
            //  Routes from CastMediaRouteProviderService are skipped on API 30+.
            return;
        }
        // Nothing here checks for duplicates. RouteCallback calls this on every change of a route,
        // so the same route can be added to the registry more than once.
        sink.addDevice(castDevice);
    }
}
