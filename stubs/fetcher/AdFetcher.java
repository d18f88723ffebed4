// Stand-in for the creative fetcher of the VAST video ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No ad is ever fetched here.
package fetcher;

import app.video.PlayerInfo;

public class AdFetcher {
    /** Hears why a creative could not be fetched. */
    public interface Listener {
        void onError(PlayerInfo error);
    }
}
