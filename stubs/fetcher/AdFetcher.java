// Stand-in for the creative fetcher of the VAST video ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No ad is ever fetched here.
package fetcher;

import android.content.Context;

import adoverlay.OverlayOptions;
import app.video.PlayerInfo;

public class AdFetcher {
    /** Hears why a creative could not be fetched. */
    public interface Listener {
        void onError(PlayerInfo error);
    }

    public AdFetcher(Context context, OverlayOptions options) {
    }

    /** Nothing is fetched here: the listener hears that the creative could not be had. */
    public void load(String adMarkup, Listener listener) {
        listener.onError(new PlayerInfo("No creative is fetched here"));
    }
}
