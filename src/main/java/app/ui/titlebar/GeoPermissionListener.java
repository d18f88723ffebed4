/*
 * Dialog button handler that answers a page's geolocation prompt. If the app already holds fine or
 * coarse location, it allows the origin at once. Otherwise it parks the callback with the chrome
 * client, installs a result handler on the activity and launches a runtime permission request.
 */
package app.ui.titlebar;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.webkit.GeolocationPermissions;

import app.util.AndroidUtil;

import com.welvelix.common.activity.ThinkActivity;
import com.welvelix.common.ui.view.ThWebView;

import androidx.core.content.ContextCompat;

public final class GeoPermissionListener implements DialogInterface.OnClickListener {

    public final ThWebView.ChromeClient holder;
    public final ThinkActivity activity2;
    public final GeolocationPermissions.Callback callback;
    public final ThinkActivity activity;
    public final String origin;

    public GeoPermissionListener(ThWebView.ChromeClient holder, ThinkActivity activity2,
                          GeolocationPermissions.Callback callback, ThinkActivity activity, String origin) {
        this.holder = holder;
        this.activity2 = activity2;
        this.callback = callback;
        this.activity = activity;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        int permState1 = ContextCompat.checkSelfPermission(activity2, Manifest.permission.ACCESS_FINE_LOCATION);
        // Either location permission is enough, so the request path runs only when both are
        // missing.
        if (permState1 != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity2, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Coarse is requested when the manifest declares it and fine otherwise; for example, a
            // manifest listing only fine location asks for fine.
            String permissionToRequest = AndroidUtil.isPermissionDeclared(activity2, Manifest.permission.ACCESS_COARSE_LOCATION)
                    ? Manifest.permission.ACCESS_COARSE_LOCATION
                    : Manifest.permission.ACCESS_FINE_LOCATION;
            // Both the callback and the result handler are stored before launch, so they are in
            // place when the permission answer comes back.
            holder.pendingGeolocationCallback = callback;
            LocationPermissionResultCallback cb = new LocationPermissionResultCallback(holder, origin);
            activity.permissionResultCallback = cb;
            activity.permissionLauncher.launch(permissionToRequest, null);
        } else {
            // Allow and retain, so this origin is not asked again.
            callback.invoke(origin, true, true);
        }
    }
}
