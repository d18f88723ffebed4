package app.ads;

import android.content.Context;
import java.util.ArrayList;

import app.loader.AdLoader;
import app.session.AdSession;
import app.tracking.AdScope;
import app.tracking.ViewabilityTracker;
import app.util.LogTag;

/** Hosts the ad phase controllers that are shown in one ad view; removed ones leave the list. */
public class AdHost {
    public final ArrayList<AdPhaseController> controllers = new ArrayList<>();
    public final LogTag tag = new LogTag("AdHost");
    public final ViewabilityTracker viewability = new ViewabilityTracker();
    public final AdScope scope = new AdScope();
    public final Context context;
    public final Object settings;
    public AdSession.SessionRef sessionRef = new AdSession.SessionRef(null);
    public AdLoader loader;
    public AdEventListener listener;

    public AdHost(Context context, Object settings) {
        this.context = context;
        this.settings = settings;
    }

    /** Takes a controller out of the host and destroys it. */
    public void removeController(AdPhaseController controller) {
        if (controllers.remove(controller)) {
            controller.destroy();
        }
    }

    /** Hears the loader: a load that fails is told to the listener, and the loader is let go. */
    public final class LoaderListener implements AdLoader.Listener {
        @Override
        public void onLoadFailed(String reason) {
            loader = null;
            if (listener != null) {
                listener.onAdError(new aderror.AdErrorInfo(3, reason));
            }
        }
    }
}
