package app.cast2;

import f7.i0_2;

/**
 * Forwards changed routes to the device handler. Added and removed routes are only logged.
 */
public final class RouteCallback extends i0_2.a_2 {

    public final DeviceAddedHandler listener;

    public RouteCallback(DeviceAddedHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onRouteAdded(i0_2 router, i0_2.h_2 route) {
        GoogleCastController.LOG.debug("==============> GoogleCastController > onRouteAdded > ");
    }

    @Override
    public final void onRouteChanged(i0_2 router, i0_2.h_2 route) {
        // Runs on every change event, so the same route can reach the handler more than once.
        listener.onDeviceAdded(route);
        GoogleCastController.LOG.debug("==============> GoogleCastController > onRouteChanged > add device in onRouteChanged: " + route);
        GoogleCastController.LOG.debug("==============> GoogleCastController > onRouteChanged > state: " + route.i);
    }

    @Override
    public final void onRouteRemoved(i0_2 router, i0_2.h_2 route) {
        GoogleCastController.LOG.debug("==============> GoogleCastController > onRouteRemoved > onCastFailed");
    }
}
