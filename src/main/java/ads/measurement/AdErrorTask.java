package ads.measurement;

import com.iab.omid.library.appodeal.adsession.AdSession;
import com.iab.omid.library.appodeal.adsession.ErrorType;

import adutil.AdLogger;

/**
 * Reports an error of a given type and message to the measurer's Open Measurement session. The
 * report and its log entry happen only when a session has already been created.
 */
public final class AdErrorTask implements Runnable {
    public final AdMeasurer owner;
    public final ErrorType errorType;
    public final String message;

    public AdErrorTask(AdMeasurer owner, ErrorType errorType, String message) {
        this.owner = owner;
        this.errorType = errorType;
        this.message = message;
    }

    @Override
    public void run() {
        AdMeasurer measurer = owner;
        try {
            AdSession s = measurer.adSession;
            if (s != null) {
                s.error(errorType, message);
                AdMeasurer.log("error");
            }
        } catch (Throwable t) {
            AdLogger.logError(t);
        }
    }
}
