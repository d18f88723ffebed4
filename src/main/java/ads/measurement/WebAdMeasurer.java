package ads.measurement;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.iab.omid.library.appodeal.adsession.AdEvents;

import adutil.EventBus;

/**
 * Measurer of an HTML (web view) ad: its session starts when the web view has loaded, with the
 * impression sent once the session is prepared; destroy ends the session and runs the follow-up a
 * second later.
 */
public class WebAdMeasurer extends AdMeasurer<WebView> {
    public WebAdMeasurer() {
        super(false);
    }

    /** A deferred measurer's impression is told by its ad (trackImpression), not at session start. */
    public WebAdMeasurer(boolean deferred) {
        super(deferred);
    }

    /** The OM SDK's service script is not in this build, so the markup is handed on as it is. */
    public String wrap(String html) {
        return html;
    }

    @Override
    public void onAdViewLoaded(WebView webView) {
        EventBus.post(new AdSessionStartTask(this, webView));
    }

    @Override
    public void onSessionPrepared(AdEvents adEvents) throws Throwable {
        if (!deferred) {
            adEvents.impressionOccurred();
        }
    }

    public void destroy(Runnable next) {
        new ReadyDelayTask(this, next, new Handler(Looper.getMainLooper())).run();
    }
}
