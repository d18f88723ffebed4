/*
 * Dialog click listener that holds a geolocation origin and a WebView permission callback, and
 * passes both with the clicked dialog and button to Th.b.
 */
package app.helpers;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Th;

public final class GeoPermissionDenyListener implements DialogInterface.OnClickListener
{
    public final String origin;
    public final GeolocationPermissions.Callback callback;

    /**
     * Both values stay fixed for the listener's life, so one instance answers for one origin only.
     */
    public GeoPermissionDenyListener(String str, GeolocationPermissions.Callback callback)
    {
        this.callback = callback;
        this.origin = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which)
    { Th.b(this.callback, this.origin, dialogInterface, which);
    }
}
