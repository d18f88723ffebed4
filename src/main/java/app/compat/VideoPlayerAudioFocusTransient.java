/*
 * Passes 2 to the ad video view's audio-focus request setter.
 */
package app.compat;

import com.unity3d.services.ads.video.VideoPlayerView;

public final class VideoPlayerAudioFocusTransient {
    public static void setAudioFocusRequestTransient(VideoPlayerView view) {
        view.setAudioFocusRequest(2);
    }
}
