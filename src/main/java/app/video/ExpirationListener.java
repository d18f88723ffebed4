package app.video;

import adsupport.CountdownTimer;
import app.utils.AppLogger;

public final class ExpirationListener implements CountdownTimer.Listener {

    public final BaseVideoAdInternal owner;

    public ExpirationListener(BaseVideoAdInternal owner) {
        this.owner = owner;
    }

    @Override
    public final void onTick(long remaining) {
    }

    @Override
    public final void onFinish() {
        AppLogger.d("BaseVideoAdInternal", "Ad content is expired");
        // Nulling the timer lets the next successful load schedule a new one.
        owner.expirationTimer = null;
        owner.loaded = false;
        owner.state = 200;
        owner.cache.getClass();
    }
}
