// Stand-in for the Vungle (Liftoff) ad SDK (not rebuilt): called members only; the SDK never starts here.
package vungle;

/** A Vungle native ad's handler; its callback hears the ad video's events. */
public class NativeAdHandler {
    public interface Callback {
        void onVideoComplete();

        void onVideoMute();

        void onVideoPause();

        void onVideoPlay();

        void onVideoUnmute();
    }

    public Callback callback;
}
