package app.cast2;

import android.content.Context;

import common.Logger2;

import f7.h0_2;
import f7.i0_2;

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
        final Context appContext = context.getApplicationContext();
        // The application context lets the long-lived controller avoid holding an Activity.
        if (controller == null) {
            controller = new GoogleCastController(appContext);
        }
        final GoogleCastController castController = controller;
        final DeviceAddedHandler handler = new DeviceAddedHandler(this, sink);
        final h0_2 selector = castController.mediaRouteSelector;
        final Context controllerContext = castController.context;
        if (castController.routeCallback != null) {
            i0_2.d(controllerContext).i(castController.routeCallback);
        }
        i0_2.d(controllerContext);
        // Each existing route that passes route.h(selector) is reported at once, so routes present
        // before this connect still reach the sink.
        ArrayList routes = i0_2.f();
        int size = routes.size();
        for (int i = 0; i < size; i++) {
            i0_2.h_2 route = (i0_2.h_2) routes.get(i);
            if (route.h(selector)) {
                handler.onDeviceAdded(route);
                GoogleCastController.LOG.debug("==============> GoogleCastController > detect > add device in loop: " + route);
            }
        }
        // Stored on the controller so the next connect can pass it to the router before replacing
        // it.
        castController.routeCallback = new RouteCallback(handler);
        i0_2.d(controllerContext).a(selector, castController.routeCallback, 4);
    }

}
