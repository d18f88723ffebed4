// Stand-in for an ExoPlayer/media3 internal class of an ad SDK's player fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package qg;

public class o1_2 {
    public interface c_2 {
        void onVideoSizeChanged(ii.s_2 videoSize);
    }
}
