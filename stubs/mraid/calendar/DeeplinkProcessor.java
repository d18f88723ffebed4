// Stand-in for the MRAID ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No ad is ever shown here.
package mraid.calendar;

import android.content.Context;
import android.net.Uri;

import z30.ResultCallback;

/** Handles one kind of deeplink an ad opens. */
public interface DeeplinkProcessor {
    boolean canProcess(Uri uri);

    void processUrl(Context context, Uri uri, ResultCallback callback);
}
