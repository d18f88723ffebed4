// Stand-in for an ExoPlayer/media3 internal class of an ad SDK's player fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package tracking;

import video.VideoItem;

public class UpdateDispatcher {
    public static void dispatch(long time, VideoItem video, Object eventDispatcher) {
    }
}
