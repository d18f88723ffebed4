/*
 * Starts a new focus-request builder seeded from an existing request's settings.
 */
package app.compat;

import android.media.AudioFocusRequest;

public final class AudioFocusRequestCopier {
    public static AudioFocusRequest.Builder newBuilder(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }
}
