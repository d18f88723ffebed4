package pausead;

import app.ads3.AdsManager;
import nativead.NativeAdData;

/** The native ad shown over a paused video. */
public final class PauseAdModule {
    private PauseAdModule() {
    }

    /** The paused video's ad slot: presenter is the native ad loaded for it. */
    public static final class PauseNativeAd implements NativeAdData {
        public AdsManager.NativeAdPresenter presenter;
    }
}
