/*
 * Computes five feature flags once, at construction, from the feature names the caller requests,
 * and also checks for telephony hardware on the two features that need it.
 */
package app.mraid2;

import android.content.Context;

import java.util.List;

public final class MraidSupportedFeatures {
    public final boolean calendarSupported;
    public final boolean inlineVideoSupported;
    public final boolean smsSupported;
    public final boolean storePictureSupported;
    public final boolean telSupported;

    public MraidSupportedFeatures(Context context, List<String> list) {
        Context applicationContext = context.getApplicationContext();
        // For ["sms", "calendar"] on a device without telephony, smsSupported is false while
        // calendarSupported is true.
        this.smsSupported = containsFeature("sms", list) && applicationContext.getPackageManager().hasSystemFeature("android.hardware.telephony");
        this.telSupported = containsFeature("tel", list) && applicationContext.getPackageManager().hasSystemFeature("android.hardware.telephony");
        this.inlineVideoSupported = containsFeature("inlineVideo", list);
        this.calendarSupported = containsFeature("calendar", list);
        this.storePictureSupported = containsFeature("storePicture", list);
    }

    /**
     * A null list supports nothing; names must match exactly, including case, as List.contains
     * compares them.
     */
    public static boolean containsFeature(String str, List list) {
        return list != null && list.contains(str);
    }
}
