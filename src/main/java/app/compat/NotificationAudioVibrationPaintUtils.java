/*
 * Five unrelated helpers: an enum position for LINEAR_EXTENDED_SRGB, a channel with importance
 * value 2, a focus-request builder with gain value 2, a one-shot vibration, and paint
 * font-variation settings.
 */
package app.compat;

import android.app.NotificationChannel;
import android.graphics.ColorSpace;
import android.graphics.Paint;
import android.media.AudioFocusRequest;
import android.os.VibrationEffect;

public final class NotificationAudioVibrationPaintUtils {
    public static int getOrdinal() {
        return ColorSpace.Named.LINEAR_EXTENDED_SRGB.ordinal();
    }

    public static NotificationChannel createLowImportanceChannel(String id, String name) {
        return new NotificationChannel(id, name, 2);
    }

    public static AudioFocusRequest.Builder newTransientGainBuilder() {
        return new AudioFocusRequest.Builder(2);
    }

    public static VibrationEffect createOneShotVibration(int amplitude, long duration) {
        // The argument order is swapped relative to createOneShot, which takes duration first and
        // amplitude second.
        return VibrationEffect.createOneShot(duration, amplitude);
    }

    public static void setFontVariation(String settings, Paint paint) {
        paint.setFontVariationSettings(settings);
    }
}
