/*
 * Runs one of several unrelated click actions, chosen by the kind code fixed at construction. The
 * single target object is cast to the type that kind expects, so each kind must be paired with the
 * right target or onClick throws ClassCastException. Kinds 0 to 5 adjust d_2 track selection,
 * leave casting, confirm a choice dialog, resume playback, close DetectActivity, or post a
 * positive fingerprint result. Any other kind opens the vault selector for the downloaded list's
 * album.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.SetFingerprintDialog;
import app.downloaded.list.DownloadedListFragment;
import app.player.ActivityVideoPlayManager;
import app.player.ActivityVideoPlayManager.PlaybackListener;
import app.player.FullScreenVideoController;
import app.player.FullScreenVideoController.PlaybackSeekCallback;
import app.player.ui.ChoiceDialogFragment;

import com.google.android.exoplayer2.ui.d_2;
import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;
import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;
import com.drasavik.main.business.playlist.ui.activity.VaultSelectActivity;
import com.drasavik.main.ui.activity.DetectActivity;

import common.Logger2;

import media.ConfigRegistry;

import selection.SelectionParameters;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Untyped receiver of the action; each branch casts it to the type that branch needs.
     */
    public final Object target;
    /**
     * Chooses the branch in onClick; any value outside 0 to 5 falls through to the default branch.
     */
    public final int kind;


    public ActionClickListener(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Reaches the enclosing d_2 instance through the outer reference of the d_2.i_2
                // object.
                d_2 controlView = ((d_2.i_2) this.target).this$0$;
                ConfigRegistry player = controlView.i0;
                // With no player in i0, no parameters change and the popup in l stays open.
                if (player != null) {
                    SelectionParameters parameters = player.getSelectionParameters();
                    // Clears only overrides of type 3 and applies disableTrackType(), then closes
                    // the popup in l once the new parameters are set.
                    controlView.i0.setSelectionParameters(parameters.buildUpon().clearOverridesOfType(3).disableTrackType().build());
                    controlView.l.dismiss();
                }

                return;
            }
            case 1: {
                CastWebVideoActivity activity = (CastWebVideoActivity) this.target;
                Logger2 logger = CastWebVideoActivity.LOG;
                activity.exitCasting();
                return;
            }
            case 2: {
                ChoiceDialogFragment dialog = (ChoiceDialogFragment) this.target;
                // The dialog is dismissed before its listener runs; with no listener set, the
                // click only dismisses it.
                dialog.dismiss();
                ChoiceDialogFragment.ChoiceDialogListener listener = dialog.listener;
                if (listener != null) {
                    listener.onConfirm();
                }

                return;
            }

            case 3: {
                VideoBottomBarView.ActionListener listener = ((VideoBottomBarView) this.target).actionListener;
                if (listener != null) {
                    // Assumes the bottom bar's listener is a PlaybackSeekCallback, whose owning
                    // controller supplies the playback listener.
                    PlaybackListener playbackCallback = ((PlaybackSeekCallback) listener).owner.playbackListener;
                    if (playbackCallback != null) {
                        ActivityVideoPlayManager playManager = playbackCallback.manager;
                        // Marks the manager as playing first, then tells its widget controller,
                        // cast to FullScreenVideoController, to update the background audio
                        // service.
                        playManager.setPlayingState(true);
                        ((FullScreenVideoController) playManager.widgetController).updateBackgroundAudioService();
                    }
                }

                return;
            }

            case 4: {
                Activity activity = (DetectActivity) this.target;
                Logger2 logger = DetectActivity.logger;
                activity.finish();
                return;
            }

            case 5: {
                Fragment dialog = (SetFingerprintDialog) this.target;
                dialog.getClass();
                // Reports a positive result under request_key to the parent fragment manager's
                // listeners; this branch does not dismiss the dialog.
                Bundle result = new Bundle();
                result.putString("bundle_result", "bundle_positive");
                dialog.getParentFragmentManager().setFragmentResult("request_key", result);
                return;
            }

            default: {
                DownloadedListFragment fragment = (DownloadedListFragment) this.target;
                Logger2 logger = DownloadedListFragment.LOG;
                fragment.getClass();
                // Builds the Intent on the fragment's host activity and passes the fragment's
                // album id as target_album_id.
                Intent intent = new Intent(fragment.getActivity(), VaultSelectActivity.class);
                intent.putExtra("target_album_id", fragment.albumId);
                fragment.startActivity(intent);
            }
        }
    }
}
