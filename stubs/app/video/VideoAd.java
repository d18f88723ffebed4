// Stand-in for an ad SDK's video ad object (its display state, container and listener; the SDK is
// not rebuilt): called members only. States: 200 idle, 202 displaying.
package app.video;

import android.view.ViewGroup;

public class VideoAd {
    public int state = 200;
    public ViewGroup container;
    public boolean loaded;
    public Object listener;
}
