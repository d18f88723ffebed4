/*
 * Entry point for push payloads: it logs every argument, then posts a PushDataTask to the main
 * looper, so parsing and any toolbar-service start run on the UI thread whichever thread called
 * in. rawPushData is logged only and never passed on.
 */
package app.mediaui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class PushDataDispatcher {
    public final void handlePushData(Context context, String pushType, String actionData, JSONObject actionType,
                        JSONObject rawPushData, boolean highPriority) {
        CommonAppDelegate.log.debug("handlePushData, actionType: " + actionType
                + ", actionData: " + actionData + ", rawPushData: " + rawPushData
                + ", highPriority: " + highPriority);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new PushDataTask(context, pushType, actionData, actionType, highPriority));
    }
}
