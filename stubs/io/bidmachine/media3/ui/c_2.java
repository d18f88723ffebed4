// Stand-in for an ExoPlayer/media3 internal class of an ad SDK's player fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package io.bidmachine.media3.ui;

public class c_2 {
    public void o() {
    }
}
