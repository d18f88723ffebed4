/*
 * Holds subtitle appearance settings as public mutable fields whose defaults are white text, a
 * black outline, text size 16.0, the sans-serif font and shadow size 2.0. SubtitleSettingsInfo
 * creates one by default and passes it through writeParcelable.
 */
package com.welvelix.thvideoplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubtitleStyle implements Parcelable {
    public int textColor = 0xFFFFFFFF; // 0xFFFFFFFF (White)
    public int backgroundStyle = 0;
    public int outlineColor = 0xFF000000; // 0xFF000000 (Black)
    public float textSize = 16.0f;
    public String fontFamily = "sans-serif";
    public int edgeStyle = 0;
    public float shadowSize = 2.0f;
    public int windowStyle = 0;

    public SubtitleStyle() {
    }

    @Override
    public final int describeContents() {
        return 0; // Return 0 for no file descriptors
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }
}
