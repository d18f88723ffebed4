/*
 * Routes clicks from three unrelated views through one listener. It picks the branch by the action
 * index fixed at construction and casts target to the type that branch expects. Index 0 toggles a
 * player controller between remote and local sources, index 1 passes a downloaded item's id to the
 * list that owns its menu dialog, and every other index moves the floating player forward and
 * reschedules its handler.
 */
package app.player.ui2;

import android.os.Handler;
import android.view.View;

import com.applovin.impl.dc_2;
import com.welvelix.thvideoplayer.ui.view.VideoRemotePlayView;

import analytics.AnalyticsLogger;
import app.downloaded.list.DownloadedListFragment;
import app.pager.VideoPlayerController;
import app.player.RemoteActionListener;
import app.player.RemoteVideoPlayer;
import app.tracking.EventTracker;
import floating.player.FloatingPlayerView;
import floating.player.FloatingVideoPlayManagerImpl;
import model.SourceType;

/**
 * Generic click listener that picks its behaviour by action index:
 * <ul>
 *   <li>action 0: switch remote playback back to local, or start remote playback</li>
 *   <li>action 1: dismiss an item dialog and pass the item id to the parent list</li>
 *   <li>any other action: fast forward the floating player</li>
 * </ul>
 */
public final class ControlClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 or 1 falls through to the fast-forward branch.
     */
    public final int action;
    /**
     * Untyped, so a target that does not match the action throws ClassCastException on click.
     */
    public final Object target;

    public ControlClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Toggle between remote and local playback
                VideoRemotePlayView.RemotePlayListener callback =
                        ((VideoRemotePlayView) target).actionListener;
                // A click with no remote action listener, or with no pending callback, does
                // nothing.
                if (callback != null) {
                    VideoPlayerController.RemoteListener pendingCallback =
                            ((RemoteVideoPlayer) ((RemoteActionListener) callback).listener).pendingCallback;
                    if (pendingCallback != null) {
                        VideoPlayerController playerController = pendingCallback.outer;
                        // If the source is already remote, the click goes back to local; any other
                        // source type starts remote play.
                        if (playerController.sourceType == SourceType.Remote) {
                            playerController.switchSource(SourceType.Local);
                        } else {
                            playerController.startRemotePlay();
                        }
                    }
                }
                break;
            }
            case 1: {
                DownloadedListFragment.ItemMenuDialog dialog = (DownloadedListFragment.ItemMenuDialog) target;
                dialog.dismissAllowingStateLoss();
                dialog.dismissAllowingStateLoss();
                if (dialog.getParentFragment() instanceof DownloadedListFragment) {
                    DownloadedListFragment parentFragment = (DownloadedListFragment) dialog.getParentFragment();
                    // The parent's handler takes an array, so the single item id is wrapped in a
                    // one-element array.
                    long[] ids = {dialog.item.id};
                    parentFragment.handleItemAction(ids);
                }
                break;
            }
            default: {
                // Fast forward the floating player
                FloatingVideoPlayManagerImpl.PlayerViewCallback callback = ((FloatingPlayerView) target).callback;
                FloatingVideoPlayManagerImpl manager = callback.owner;
                manager.position += 10000L;
                manager.refreshProgress(false);
                Handler handler = manager.handler;
                // Clears every pending callback and message on the manager's handler, so repeated
                // taps leave only the task posted below, 500 ms after the latest tap.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new dc_2(callback, 2), 500L);
                AnalyticsLogger.logEvent("result", "forward", EventTracker.getInstance(), "click_fast_forward_in_float");
                break;
            }
        }
    }
}
