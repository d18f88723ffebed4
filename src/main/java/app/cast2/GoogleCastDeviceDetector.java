/*
 * Connects to the media router when onConnect is called. It creates the GoogleCastController on
 * first use and reports every known route that matches the cast selector to the registry through
 * DeviceAddedHandler. It then installs a RouteCallback that keeps reporting route changes. Any
 * callback left from an earlier onConnect is removed first, so repeated connects leave only the
 * newest callback registered.
 */
package app.cast2;

import android.content.Context;

import common.Logger2;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import java.util.ArrayList;

import app.cast.CastCallback;
import zenvitia.controller.CastDeviceRegistry;

//  Detects Google Cast routes and reports them to the device registry.
public final class GoogleCastDeviceDetector implements CastCallback {

    public static final Logger2 LOG = new Logger2("GoogleCastDeviceDetector");

    public GoogleCastController controller;

    @Override
    public final void onReady() {}

    @Override
    public final void onConnect(Context context, CastDeviceRegistry sink) {
        // The controller keeps this context, so the application context is taken rather than the
        // caller's.
        final Context appContext = context.getApplicationContext();
        // The controller is created on the first onConnect only; later calls reuse it, so a
        // different context passed later does not reach it.
        if (controller == null) {
            controller = new GoogleCastController(appContext);
        }
        final GoogleCastController castController = controller;
        final DeviceAddedHandler handler = new DeviceAddedHandler(this, sink);
        final MediaRouteSelector selector = castController.mediaRouteSelector;
        final Context controllerContext = castController.context;
        if (castController.routeCallback != null) {
            MediaRouter.getInstance(controllerContext).removeCallback(castController.routeCallback);
        }
        MediaRouter.getInstance(controllerContext);
        // The route list is copied so the loop works on a fixed snapshot.
        ArrayList routes = new ArrayList(MediaRouter.getInstance(controllerContext).getRoutes());
        int size = routes.size();
        for (int i = 0; i < size; i++) {
            MediaRouter.RouteInfo route = (MediaRouter.RouteInfo) routes.get(i);
            if (route.matchesSelector(selector)) {
                handler.onDeviceAdded(route);
                GoogleCastController.LOG.debug("==============> GoogleCastController > detect > add device in loop: " + route);
            }
        }
        // Stored on the controller so the next onConnect can remove it.
        castController.routeCallback = new RouteCallback(handler);
        MediaRouter.getInstance(controllerContext).addCallback(selector, castController.routeCallback, 4);
    }

}
