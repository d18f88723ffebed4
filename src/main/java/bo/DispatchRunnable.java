package bo;

import app.ads3.AdViewStacks;
import app.ads3.AdsManager;

/**
 * Merged lambdas (R8): a kind and two captured values.
 * Kind 3 starts loading a full-screen native ad that was handed to a pending wrapper.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                // Full-screen native: a held ad is bound at once, else the holder waits on the
                // full-screen stack for the next loaded ad.
                AdsManager adsManager = (AdsManager) this.first;
                AdsManager.NativeAdHolder<?, ?, ?> holder = (AdsManager.NativeAdHolder<?, ?, ?>) this.second;
                AdsManager.AdPresenterWithListener presenter = adsManager.nativeBannerPresenter;
                if (presenter.isReady()) {
                    presenter.deliverTo(holder);
                } else {
                    AdViewStacks.getInstance().frontStack.push(holder);
                    presenter.loadAd();
                }
                return;
            }
            default:
        }
    }
}
