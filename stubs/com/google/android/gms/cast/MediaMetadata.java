// Stand-in for Google Play services (Google Cast framework and its common API types; the device is not rebuilt): called members only.
package com.google.android.gms.cast;

import android.os.Bundle;

/** Stand-in for the Cast SDK's MediaMetadata: string fields. */
public class MediaMetadata {
    public static final int MEDIA_TYPE_MOVIE = 1;
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    private final Bundle values = new Bundle();

    public MediaMetadata(int mediaType) {
    }

    public void putString(String key, String value) {
        values.putString(key, value);
    }

    public String getString(String key) {
        return values.getString(key);
    }
}
