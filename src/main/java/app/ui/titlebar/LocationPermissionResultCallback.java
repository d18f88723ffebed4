/*
 * Finishes the web page's location prompt once the system permission dialog returns, by answering
 * the chrome client's pending callback for the origin this object was built with.
 */
package app.ui.titlebar;

import android.webkit.GeolocationPermissions;

import androidx.activity.result.ActivityResultCallback;

import com.welvelix.common.ui.view.ThWebView;

/**
 * Answers the page's pending location request with the result of the system permission request.
 */
public final class LocationPermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final ThWebView.ChromeClient holder;
    public final String origin;

    public LocationPermissionResultCallback(ThWebView.ChromeClient holder, String origin) {
        this.holder = holder;
        this.origin = origin;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // The pending callback is cleared before it is invoked, so a second result finds null and
        // is ignored. A null result counts as denied, and the final false tells WebView not to
        // keep the decision.
        GeolocationPermissions.Callback callback = holder.pendingGeolocationCallback;
        holder.pendingGeolocationCallback = null;
        if (callback != null) {
            callback.invoke(origin, Boolean.TRUE.equals(granted), false);
        }
    }
}
