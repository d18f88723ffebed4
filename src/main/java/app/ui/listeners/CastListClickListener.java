/*
 * Runs one of three click actions chosen by actionCode, each on its own kind of target. Code 0
 * slides a cast-list fragment over the activity's content and registers a listener for its
 * file-list result. Code 1 dismisses a choice dialog and then notifies its listener. Any other
 * code stops the player behind a video bottom bar and schedules its controls to hide. target must
 * have the type its branch expects, or the cast throws ClassCastException at click time.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;
import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import callbacks.FileListResultListener;
import app.ui2.CastListFragment;
import common.Logger2;
import app.player.FullScreenVideoController;
import app.player.ActivityVideoPlayManager;
import app.pager.VideoPlayerController;
import app.player.ui.ChoiceDialogFragment;

import pdownloader.social.media.saver.video.downloader.R;

public final class CastListClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; any value other than 0 or 1 falls through to the bottom-bar branch.
     */
    public final int actionCode;
    /**
     * Cast per branch: a CastWebVideoActivity for 0, a ChoiceDialogFragment for 1, and a
     * VideoBottomBarView otherwise.
     */
    public final Object target;

    public CastListClickListener(Object target, int actionCode) {
        this.actionCode = actionCode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionCode) {
            case 0: {
                CastWebVideoActivity activity = (CastWebVideoActivity) target;
                Logger2 log = CastWebVideoActivity.LOG;

                CastListFragment f = new CastListFragment();
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                // Only the enter animation is set; the zero ids mean no animation for exit,
                // pop-enter and pop-exit.
                transaction.setCustomAnimations(R.anim.slide_up_in, 0, 0, 0);
                // Adding to android.R.id.content lays the fragment over the whole activity view,
                // and the tag lets it be found later.
                transaction.add(android.R.id.content, f, "CastingListFragment");
                transaction.commit();

                // The listener is tied to the activity's lifecycle, so results under this key
                // arrive only while it is at least started; registering again under the same key
                // replaces the earlier listener.
                activity.getSupportFragmentManager().setFragmentResultListener("castFileList://request", activity, new FileListResultListener());
                break;
            }

            case 1: {
                ChoiceDialogFragment cdf = (ChoiceDialogFragment) target;
                // Dismiss runs before the callback, so the listener is notified after the dialog
                // has begun closing.
                cdf.dismiss();
                ChoiceDialogFragment.ChoiceDialogListener listener = cdf.listener;
                if (listener != null) {
                    listener.onChoiceSelected();
                }
                break;
            }

            default: {
                VideoBottomBarView bottomBar = (VideoBottomBarView) target;
                VideoBottomBarView.BottomBarListener listener = bottomBar.listener;
                if (listener != null) {
                    // The bar's listener must be a FullScreenVideoController.PlaybackSeekCallback,
                    // or this cast throws ClassCastException.
                    FullScreenVideoController fullScreenVideoController = ((FullScreenVideoController.PlaybackSeekCallback) listener).owner;
                    ActivityVideoPlayManager.PlaybackListener playbackListener = fullScreenVideoController.playbackListener;
                    VideoPlayerController videoPlayerController;
                    // Stop is skipped when there is no playback listener or no controller, but
                    // hiding the controls still runs.
                    if (playbackListener != null && (videoPlayerController = playbackListener.manager.playbackController) != null) {
                        videoPlayerController.stop();
                    }
                    fullScreenVideoController.startPendingToHideControls();
                }
                break;
            }
        }
    }
}
