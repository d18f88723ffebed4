/*
 * Starts an HTML display measurement session for a WebView belonging to a WebAdMeasurer. It
 * returns early until OmidManager has created the partner, and does nothing if the measurer
 * already has a session. Otherwise it builds a configuration and an HTML context and passes both
 * to the measurer's startSession.
 */
package ads.measurement;

import android.webkit.WebView;

import com.iab.omid.library.appodeal.adsession.AdSessionConfiguration;
import com.iab.omid.library.appodeal.adsession.AdSessionContext;
import com.iab.omid.library.appodeal.adsession.CreativeType;
import com.iab.omid.library.appodeal.adsession.ImpressionType;
import com.iab.omid.library.appodeal.adsession.Owner;
import com.iab.omid.library.appodeal.adsession.Partner;

import adutil.AdLogger;

public final class AdSessionStartTask implements Runnable {
    public final WebAdMeasurer owner;
    public final WebView webView;

    public AdSessionStartTask(WebAdMeasurer owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public void run() {
        WebAdMeasurer measurer = owner;
        try {
            Partner p = OmidManager.partner;
            // partner is assigned only by OmidManager's activation task, so a run before
            // activation is skipped silently.
            if (p == null) {
                return;
            }
            // This check prevents a second run from replacing an existing session.
            if (measurer.adSession == null) {

                // Impressions are counted from the start of rendering and are owned natively, as
                // are media events. Because media events are natively owned, startSession also
                // creates MediaEvents for this session.
                AdSessionConfiguration config = AdSessionConfiguration.createAdSessionConfiguration(
                        CreativeType.HTML_DISPLAY,
                        ImpressionType.BEGIN_TO_RENDER,
                        Owner.NATIVE,
                        Owner.NATIVE,
                        false);

                AdSessionContext ctx = AdSessionContext.createHtmlAdSessionContext(p, webView, "", "");

                measurer.startSession(config, ctx);

            }
        } catch (Throwable t) {
            AdLogger.logError(t);
        }
    }
}
