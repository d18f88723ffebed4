/*
 * Builds a notification channel with a fixed id and importance value 4, and creates a bitmap in a
 * chosen color space.
 */
package app.compat;

import android.app.NotificationChannel;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;

public final class AvailabilityChannelBitmapUtils {
    public static NotificationChannel createAvailabilityChannel(String channelName) {
        // The id is constant, so every call describes the same channel and only its visible name
        // varies.
        return new NotificationChannel("com.google.android.gms.availability", channelName, 4);
    }

    public static Bitmap createBitmapWithColorSpace(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);
    }
}
