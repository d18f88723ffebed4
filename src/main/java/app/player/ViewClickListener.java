/*
 * Routes a click to one of six actions, chosen by the mode given at construction. The target is
 * cast to the type that mode expects. Mode 0 toggles mute and syncs the volume button. Mode 1
 * clears track preferences. Mode 3 closes the player bar. Mode 4 reports a cancel to the fragment
 * result API. Every other mode picks a download location. Mode 2 forwards the view to ie_2.a.
 */
package app.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.downloaded.list.DownloadedListFragment;
import app.pager.VideoPlayerController;
import com.inmobi.media.ie_2;
import com.welvelix.thvideoplayer.ui.view.RippleButtonView;
import com.welvelix.thvideoplayer.ui.view.VideoPlayerBarView;
import com.drasavik.main.ui.fragment.dialogfragment.VDProgressDialogFragment;
import mediaplayer.MediaPlayerControl;
import mediaplayer.TrackSelectionSettings;

public final class ViewClickListener implements View.OnClickListener{
    public final int mode;
    public final Object target;

    public ViewClickListener(Object target,int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BackgroundAudioWidgets widgets = (BackgroundAudioWidgets) this.target;
                View view1 = widgets.bottomBar;
                VideoPlayerController controller = widgets.getPlayer();
                if (controller != null) {
                    AudioManager manager = (AudioManager)view1.getContext().getSystemService(Context.AUDIO_SERVICE);
                    // A music stream volume of 0 means muted, so the player unmutes. A volume
                    // above 0 mutes it. A missing AudioManager also leads to mute.
                    if (manager != null && manager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                        controller.unmute();
                    }
                    else {
                        controller.mute();
                    }
                    RippleButtonView rippleButtonView = widgets.volumeButton;
                    if (rippleButtonView != null) {
                        AudioManager audioManager = (AudioManager) (view1.getContext().getSystemService(Context.AUDIO_SERVICE));
                        // The volume is read again after the toggle, so the highlight shows the
                        // new state. For example, a volume that was 5 and is now 0 after the mute
                        // gives a highlighted button.
                        boolean highlighted = audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
                        rippleButtonView.setHighlighted(highlighted);
                    }
                }
                break;
            case 1:
                io.bidmachine.media3.ui.c_2 controlView = ((io.bidmachine.media3.ui.c_2.i_2) this.target).this$0$;
                MediaPlayerControl player = controlView.k0;
                // Nothing changes unless a player exists and reports command 29 as available.
                if (player != null && player.isCommandAvailable(29)) {
                    TrackSelectionSettings current = controlView.k0.getTrackSelectionSettings();
                    // The current settings are copied with one override type and all language,
                    // role and selection preferences removed, then applied. The settings menu l is
                    // dismissed afterwards.
                    controlView.k0.setTrackSelectionSettings(current.buildUpon().clearOverridesOfType(3).clearPreferredLanguages().clearRoleFlags().clearSelectionFlags().build());
                    controlView.l.dismiss();
                }
                break;
            case 2:
                ie_2.a((ie_2) this.target, view);
                break;
            case 3:
                VideoPlayerBarView videoPlayerBarView = (VideoPlayerBarView) this.target;
                VideoPlayerBarView.PlayerBarListener playerBarListener = videoPlayerBarView.actionListener;
                if (playerBarListener != null) {
                    // A bar with no listener ignores the close click.
                    playerBarListener.onClose();
                }
                break;
            case 4:
                VDProgressDialogFragment vdProgressDialogFragment = (VDProgressDialogFragment)this.target;
                Bundle bundle = new Bundle();
                // A nested dialog sends the result through its parent fragment manager, and a
                // top-level dialog sends it through its activity's manager. A detached top-level
                // dialog sends nothing.
                if (vdProgressDialogFragment.getParentFragment() != null) {
                    // The bundle is empty, so the request key alone carries the cancel.
                    vdProgressDialogFragment.getParentFragmentManager().setFragmentResult("vd_progress_dialog_cancel_button_click", bundle);
                }
                else {
                    FragmentActivity fragmentActivity = vdProgressDialogFragment.getActivity();
                    if (fragmentActivity != null) {
                        fragmentActivity.getSupportFragmentManager().setFragmentResult("vd_progress_dialog_cancel_button_click", bundle);
                    }
                }
                break;
            default:
                DownloadedListFragment.BottomBarMoreFragment fragment = (DownloadedListFragment.BottomBarMoreFragment)this.target;
                // A location is chosen only when the sheet sits inside a downloaded list. The
                // sheet is dismissed in both cases.
                if (fragment.getParentFragment() instanceof DownloadedListFragment) {
                    ((DownloadedListFragment) fragment.getParentFragment()).chooseDownloadLocation(fragment.selectedData);
                }
                fragment.dismissAllowingStateLoss();
                break;
        }
    }
}
