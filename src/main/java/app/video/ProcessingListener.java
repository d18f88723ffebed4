package app.video;

import app.bidding.BiddingType;
import fetcher.AdFetcher;

/**
 * Routes fetch errors to the ad's postError, so failures reach the listener on the main thread.
 */
public final class ProcessingListener implements AdFetcher.Listener {

    public final BaseVideoAdInternal owner;

    public ProcessingListener(BaseVideoAdInternal owner, BiddingType biddingType) {
        this.owner = owner;
    }

    @Override
    public final void onError(PlayerInfo error) {
        this.owner.postError(error);
    }
}
