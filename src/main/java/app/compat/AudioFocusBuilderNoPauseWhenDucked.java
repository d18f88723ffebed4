/*
 * Turns off pause-when-ducked on the given focus-request builder and returns that same builder for
 * chaining.
 */
package app.compat;

import android.media.AudioFocusRequest;

public final class AudioFocusBuilderNoPauseWhenDucked {
    public static AudioFocusRequest.Builder disablePauseWhenDucked(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(false);
    }
}
