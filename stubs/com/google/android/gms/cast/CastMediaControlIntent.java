// Stand-in for Google Play services (Google Cast framework and its common API types; the device is not rebuilt): called members only.
package com.google.android.gms.cast;

import java.util.Locale;

/** Stand-in for the Cast SDK's CastMediaControlIntent: the media route category of a receiver app. */
public final class CastMediaControlIntent {
    private CastMediaControlIntent() {
    }

    public static String categoryForCast(String applicationId) {
        if (applicationId == null) {
            throw new IllegalArgumentException("applicationId cannot be null");
        }
        return "com.google.android.gms.cast.CATEGORY_CAST/" + applicationId.toUpperCase(Locale.ROOT);
    }
}
