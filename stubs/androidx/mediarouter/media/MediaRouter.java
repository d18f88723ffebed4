// Stand-in for AndroidX MediaRouter (the mediarouter library is not served here): its routes are the stand-in cast devices.
package androidx.mediarouter.media;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX MediaRouter (the mediarouter library is not served). Its routes are the
 * stand-in cast devices added with addRoute (as the Cast provider would publish real ones);
 * callbacks hear of routes added, changed and removed.
 */
public final class MediaRouter {
    public static final int CALLBACK_FLAG_REQUEST_DISCOVERY = 4;
    private static MediaRouter instance;
    private static final ArrayList<RouteInfo> ROUTES = new ArrayList<>();
    private final ArrayList<Callback> callbacks = new ArrayList<>();
    private final ArrayList<MediaRouteSelector> selectors = new ArrayList<>();

    public abstract static class Callback {
        public void onRouteAdded(MediaRouter router, RouteInfo route) {
        }

        public void onRouteChanged(MediaRouter router, RouteInfo route) {
        }

        public void onRouteRemoved(MediaRouter router, RouteInfo route) {
        }
    }

    /** A device the media can be played on. */
    public static final class RouteInfo {
        public static final int CONNECTION_STATE_DISCONNECTED = 0;
        private final String id;
        private final String name;
        private final List<String> controlCategories;
        int connectionState = CONNECTION_STATE_DISCONNECTED;

        public RouteInfo(String id, String name, List<String> controlCategories) {
            this.id = id;
            this.name = name;
            this.controlCategories = controlCategories;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getConnectionState() {
            return connectionState;
        }

        public boolean matchesSelector(MediaRouteSelector selector) {
            for (String c : selector.getControlCategories()) {
                if (controlCategories.contains(c)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String toString() {
            return "RouteInfo{" + id + ", " + name + "}";
        }
    }

    public static final int UNSELECT_REASON_STOPPED = 2;
    private Context appContext;
    private RouteInfo selected;

    private MediaRouter() {
    }

    public static synchronized MediaRouter getInstance(Context context) {
        if (instance == null) {
            instance = new MediaRouter();
        }
        if (instance.appContext == null && context != null) {
            instance.appContext = context.getApplicationContext();
        }
        return instance;
    }

    /** Chooses a device: the cast framework starts a session with it. */
    public void selectRoute(RouteInfo route) {
        selected = route;
        com.google.android.gms.cast.framework.CastContext.getSharedInstance(appContext).getSessionManager()
                .startSession(route.getName());
    }

    /** Leaves the chosen device: its cast session ends. */
    public void unselect(int reason) {
        if (selected == null) {
            return;
        }
        selected = null;
        com.google.android.gms.cast.framework.CastContext.getSharedInstance(appContext).getSessionManager()
                .endCurrentSession(reason == UNSELECT_REASON_STOPPED);
    }

    public List<RouteInfo> getRoutes() {
        synchronized (ROUTES) {
            return new ArrayList<>(ROUTES);
        }
    }

    public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
            selectors.add(selector);
        }
    }

    public void removeCallback(Callback callback) {
        int i = callbacks.indexOf(callback);
        if (i >= 0) {
            callbacks.remove(i);
            selectors.remove(i);
        }
    }

    /** A stand-in device comes on the network. */
    public void addRoute(RouteInfo route) {
        synchronized (ROUTES) {
            ROUTES.add(route);
        }
        for (int i = 0; i < callbacks.size(); i++) {
            if (route.matchesSelector(selectors.get(i))) {
                callbacks.get(i).onRouteAdded(this, route);
                callbacks.get(i).onRouteChanged(this, route);
            }
        }
    }

    public void removeRoute(RouteInfo route) {
        synchronized (ROUTES) {
            ROUTES.remove(route);
        }
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onRouteRemoved(this, route);
        }
    }
}
