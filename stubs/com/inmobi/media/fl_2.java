// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.inmobi.media;

import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import org.json.JSONObject;

public class fl_2 {
    /** Hands a fetched unified id (or the error) to the app's callback. */
    public static void b(InMobiUnifiedIdInterface callback, JSONObject response, Error error) {
        callback.onFetchCompleted(response, error);
    }
}
