/*
 * Dialog button handler that refuses a page's geolocation request for one origin. It invokes the
 * stored callback with allow false and retain false, so the refusal is not remembered.
 */
package app.ui.titlebar;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

public final class GeoDenyListener implements DialogInterface.OnClickListener {

    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeoDenyListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        callback.invoke(origin, false, false);
    }
}
