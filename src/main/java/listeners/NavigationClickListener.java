/*
 * Click listener that dispatches on kind and casts its target per branch. Kind 0 handles a row of
 * the d_2 settings list, opening a sub-list anchored to view A for rows 0 and 1 and closing the
 * popup otherwise. Kind 1 plays the next cast item, and kind 2 shows the full screen controls and
 * restarts their hide timer. Kind 3 opens the web browser navigation screen, kind 4 dismisses the
 * fingerprint dialog, and any other kind clears the downloaded list's selection.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.browser.DownloadingListFragment;
import app.dialog.SetFingerprintDialog;
import app.download.view.TaskSelectionView;
import app.downloaded.list.DownloadedListFragment;
import app.player.FullScreenVideoController;
import app.player.FullScreenVideoController.PlaybackSeekCallback;
import app.player.ActivityVideoPlayManager.PlaybackListener;
import app.pager.VideoPlayerController;

import com.google.android.exoplayer2.ui.d_2;
import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;
import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;
import com.drasavik.main.ui.activity.WebBrowserNavigationActivity;

import common.Logger2;

import obtarex.PresenterFragment;

public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NavigationClickListener(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                d_2.f_2 viewHolder = (d_2.f_2) this.target;
                d_2 controlView = viewHolder.this$0;
                // The adapter position picks the row: 0 opens adapter h and 1 opens adapter j. Any
                // other position, including NO_POSITION (-1), just dismisses the popup in l.
                int position = viewHolder.getAdapterPosition();
                View anchorView = controlView.A;
                if (position == 0) {
                    d_2.d_3 speedAdapter = controlView.h;
                    // getClass throws NullPointerException on a null anchor before it reaches d.
                    anchorView.getClass();
                    controlView.d(speedAdapter, anchorView);
                } else if (position == 1) {
                    d_2.a_2 audioAdapter = controlView.j;
                    anchorView.getClass();
                    controlView.d(audioAdapter, anchorView);
                } else {
                    controlView.l.dismiss();
                }

                return;
            }

            case 1: {
                CastWebVideoActivity activity = (CastWebVideoActivity) this.target;
                Logger2 logger = CastWebVideoActivity.LOG;
                activity.playNext();
                return;
            }

            case 2: {
                VideoBottomBarView.ActionListener listener = ((VideoBottomBarView) this.target).actionListener;
                if (listener != null) {
                    // Assumes the bottom bar's listener is a PlaybackSeekCallback, whose owner is
                    // the FullScreenVideoController acted on here.
                    FullScreenVideoController playerController = ((PlaybackSeekCallback) listener).owner;
                    PlaybackListener playbackCallback = playerController.playbackListener;
                    if (playbackCallback != null) {
                        VideoPlayerController playbackController = playbackCallback.manager.playbackController;
                        // Controls are shown only when the manager has a playback controller; a
                        // null playback listener or controller skips that step.
                        if (playbackController != null) {
                            playerController.showControls();
                        }
                    }

                    // The hide timer starts whenever a listener is set, whether or not the
                    // controls were shown.
                    playerController.startPendingToHideControls();
                }

                return;
            }

            case 3: {
                // The downloading list's (and the folder list's) "how to download" row.
                Fragment fragment = (Fragment) this.target;
                // getClass throws on a null fragment before the Intent is built from its context.
                fragment.getClass();
                fragment.startActivity(new Intent(fragment.getContext(), WebBrowserNavigationActivity.class));
                return;
            }

            case 4:
                ((SetFingerprintDialog) this.target).dismissAllowingStateLoss();
                return;
            default: {
                // Assumes the downloaded list's presenter is a TaskSelectionView.
                PresenterFragment fragment = (DownloadedListFragment) this.target;
                Logger2 logger = DownloadedListFragment.LOG;
                ((TaskSelectionView) fragment.presenterHolder.getPresenter()).clearSelection();
            }
        }
    }
}
