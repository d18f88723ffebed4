package app.main;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import license.LicenseStatusEvent;

/** Keeps the last licence status the app announced (registered on the EventBus by its owner). */
public class LicenseStatusObserver {
    public LicenseStatusEvent lastEvent;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseStatusEvent event) {
        lastEvent = event;
    }
}
