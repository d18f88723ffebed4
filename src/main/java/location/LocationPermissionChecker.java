/*
 * Reports whether location may be used. The permission list must contain "location",
 * NextGen.enabled must be set, and the app must hold coarse or fine location permission.
 */
package location;

import android.content.Context;

import app.main.NextGen;

import java.util.ArrayList;

public final class LocationPermissionChecker {
    public final ArrayList<String> permissions;
    public final Context context;

    public LocationPermissionChecker(Context ctx, ArrayList<String> perms){
        context = ctx;
        permissions = perms;
    }

    public boolean hasLocationPermission() {
        if (!permissions.contains("location") || !(NextGen.enabled)){
            return false;
        }

        // A result of 0 is PackageManager.PERMISSION_GRANTED; either grant alone is enough.
        boolean coarseLocation = context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0;
        boolean fineLocation = context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
        if (!coarseLocation && !fineLocation) {
            return false;
        }
        return true;
    }
}
