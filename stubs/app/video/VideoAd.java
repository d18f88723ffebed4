// Stand-in for an ad SDK's video ad object (its display state, container and listener; the SDK is
// not rebuilt): called members only. States: 200 idle, 201 loading, 202 displaying.
package app.video;

import android.content.Context;
import android.view.ViewGroup;

import app.bidding.UbBid;
import request.AdRequest;

/** The video ad that shows in a container; its state, loaded flag and listener are the base ad's. */
public class VideoAd extends BaseVideoAd {
    public ViewGroup container;

    public VideoAd(Context context, UbBid bidId, boolean debug, boolean mute, AdRequest.Listener listener, CancellableTask task) throws Exception {
        super(context, bidId, debug, mute, listener, task);
    }
}
