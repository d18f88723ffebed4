/*
 * Helpers shared by the AdMob presenters. One reads the ad source name of the adapter that served
 * a response; the other copies the URLs held by AdContentUrlReporter into an ad request.
 */
package admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;

import app.ads3.AdContentUrlReporter;
import common.Logger2;

import java.util.ArrayList;
import java.util.Arrays;

public final class AdmobUtils {

    public static final Logger2 LOG = new Logger2("AdmobUtils");

    /**
     * Returns null when the response info or its loaded adapter info is missing, so log lines
     * built from it can show "null".
     */
    public static String getAdSourceName(ResponseInfo responseInfo) {
        if (responseInfo != null) {
            AdapterResponseInfo adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
            if (adapterResponseInfo != null) {
                return adapterResponseInfo.getAdSourceName();
            }
        }

        return null;
    }

    public static void applyContentUrls(AdRequest.Builder builder) {
        ArrayList<String> contentUrls = AdContentUrlReporter.getInstance().getUrls();
        if (contentUrls.isEmpty()) {
            return;
        }

        // An empty list leaves the builder untouched, one URL becomes the content URL, and two or
        // more go only into the neighboring content URLs with no main content URL set.
        if (contentUrls.size() == 1) {
            builder.setContentUrl(contentUrls.get(0));
            LOG.debug("Request ad and add content url: " + contentUrls.get(0));
        } else {
            String[] urlArray = contentUrls.toArray(new String[0]);
            builder.setNeighboringContentUrls(contentUrls);
            LOG.debug("Request ad and add content url: " + Arrays.toString(urlArray));
        }
    }

}
