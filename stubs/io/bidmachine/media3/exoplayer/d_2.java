// Stand-in for an ExoPlayer/media3 internal class of an ad SDK's player fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package io.bidmachine.media3.exoplayer;

public class d_2 {
    public final Sink s = new Sink();
    /** The player's volume. */
    public float O = 1f;

    public class a_2 {
        public final d_2 this$0 = d_2.this;
    }

    public void Y(int reason, boolean flag) {
    }

    public static class Sink {
        public void A(Object event) {
        }

        public void s(render.FormatEvent event) {
        }

        public void F(decoder.AdaptivePlaybackSupport counters) {
        }
    }
}
