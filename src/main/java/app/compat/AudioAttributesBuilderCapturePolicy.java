/*
 * Forwards a capture-policy value to an AudioAttributes.Builder, changing that builder in place.
 */
package app.compat;

import android.media.AudioAttributes;

public final class AudioAttributesBuilderCapturePolicy {
    public static void setCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
