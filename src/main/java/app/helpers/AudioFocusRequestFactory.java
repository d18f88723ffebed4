/*
 * Starts an AudioFocusRequest.Builder for the given focus gain and leaves every other option to
 * the caller.
 */
package app.helpers;

import android.media.AudioFocusRequest;

public final class AudioFocusRequestFactory
{

    public static AudioFocusRequest.Builder createFocusRequestBuilder(int focusGain)
    {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
