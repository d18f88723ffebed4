/*
 * Activates the Open Measurement SDK at most once per process and publishes the partner that
 * session tasks need. The first call to initialize claims the initialized flag. If a stored
 * omsdk_disabled setting is true, it stops there. Otherwise it posts an activation task through
 * EventBus, which creates the partner and then sets ready.
 */
package ads.measurement;

import android.content.Context;

import com.iab.omid.library.appodeal.Omid;
import com.iab.omid.library.appodeal.adsession.Partner;

import adutil.AdLogger;
import adutil.EventBus;
import io.bidmachine.ExtraParamsManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OmidManager {

    /**
     * Set to true only after partner has been created in the activation task.
     */
    public static final AtomicBoolean ready = new AtomicBoolean(false);
    public static Partner partner;

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void initialize(Context ctx) {
        // The flag is claimed before the disabled check, so a disabled first call also prevents
        // any later call from activating.
        if (!initialized.compareAndSet(false, true)) {
            return;
        }

        Context appContext = ctx.getApplicationContext();

        boolean isDisabled = ExtraParamsManager.get().getInternalDataRetriever(appContext).getBoolean("omsdk_disabled", false);


        if (isDisabled) {
            return;
        }

        EventBus.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // When the SDK is already active, this block is skipped, so partner and ready
                    // are not set by this task.
                    if (!Omid.isActive()) {
                        Omid.activate(appContext);
                        Omid.updateLastActivity();
                        partner = Partner.createPartner("Appodeal", "1.6.1");
                        ready.set(true);
                    }
                } catch (Throwable t) {
                    AdLogger.logError(t);
                }
            }
        });
    }
}
