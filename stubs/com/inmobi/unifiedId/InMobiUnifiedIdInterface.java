// Stand-in for the InMobi ad SDK's unified id callback (not rebuilt): called members only.
package com.inmobi.unifiedId;

import org.json.JSONObject;

public interface InMobiUnifiedIdInterface {
    void onFetchCompleted(JSONObject response, Error error);
}
