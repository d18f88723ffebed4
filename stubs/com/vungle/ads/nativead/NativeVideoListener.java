// Stand-in for the Vungle (Liftoff) ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.vungle.ads.nativead;

public interface NativeVideoListener {
    void onVideoEnd();

    void onVideoMute();

    void onVideoPause();

    void onVideoPlay();

    void onVideoUnmute();
}
