/*
 * Receives MediaRouter route events for the device detector. It acts only on route changes,
 * passing each changed route to DeviceAddedHandler so it can reach the registry; additions and
 * removals are only logged.
 */
package app.cast2;

import androidx.mediarouter.media.MediaRouter;

public final class RouteCallback extends MediaRouter.Callback {

    public final DeviceAddedHandler listener;

    public RouteCallback(DeviceAddedHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
        GoogleCastController.LOG.debug("==============> GoogleCastController > onRouteAdded > ");
    }

    @Override
    public final void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
        // Routes are not filtered by the selector here; which changes arrive depends on the
        // selector given to MediaRouter.addCallback.
        listener.onDeviceAdded(route);
        GoogleCastController.LOG.debug("==============> GoogleCastController > onRouteChanged > add device in onRouteChanged: " + route);
        GoogleCastController.LOG.debug("==============> GoogleCastController > onRouteChanged > state: " + route.getConnectionState());
    }

    @Override
    public final void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
        // Removal only logs; nothing is taken out of the registry here.
        GoogleCastController.LOG.debug("==============> GoogleCastController > onRouteRemoved > onCastFailed");
    }
}
