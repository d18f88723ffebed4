package admob;

import app.ads3.AdsEventListener;
import app.ads3.ListenerHub;

/**
 * Tells one ad-layer listener that an ad loaded.
 */
public final class AdLoadedAction implements ListenerHub.ListenerAction {
    @Override
    public void notifyListener(AdsEventListener listener) {
        listener.onAdLoaded();
    }
}
