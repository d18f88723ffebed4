/*
 * Three small stateless callbacks plus a static helper, with no state shared among them. They log
 * whether a remote volume change succeeded, parse the Value string from a JSON response, and map
 * an item's start time by replacing one sentinel with 0.
 */
package app.player;

import app.cast.ResultCallback2;
import common.Logger2;
import app.net.JsonRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class VolumeCallback implements ResultCallback2, JsonRequest.Parser, bk.f_2 {
    @Override
    public void onResult(Object boxedResult) {
        // Unboxing throws on null, so callers must pass a non-null Boolean.
        boolean result = (Boolean)boxedResult;
        if (result) {
            Logger2 logger = PlayerUiController.logger;
            String message = "==============> FullScreenVideoWidgetController > onVolumeTuned > set remote volume success";
            logger.info(message);
        } else {
            Logger2 logger = PlayerUiController.logger;
            String message = "==============> FullScreenVideoWidgetController > onVolumeTuned > set remote volume failed";
            logger.info(message);
        }
    }

    @Override
    public Object parse(JSONObject jsonObject) {
        // optString returns an empty string rather than null when Value is missing.
        return jsonObject.optString("Value");
    }

    public static Map unmodifiableCopy(HashMap map) {
        // Copies first, so later changes to the caller's map don't show through the unmodifiable
        // view.
        var copy = new HashMap(map);
        Map<String, Object> unmodifiableMap = Collections.unmodifiableMap(copy);
        return unmodifiableMap;
    }

    @Override
    public Object apply(Object item) {
        var startable = (v10.c_2)item;
        long startTime = startable.b;
        // The sentinel equals Long.MIN_VALUE + 1; a start time equal to it becomes 0, and any
        // other value passes through boxed as a Long.
        long defaultStartTime = -9223372036854775807L;
        if (startTime == defaultStartTime) {
            startTime = 0L;
        }
        return startTime;
    }
}
