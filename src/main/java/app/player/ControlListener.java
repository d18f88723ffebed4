/*
 * Reacts to the playlist popup of the background audio widgets. Picking an item schedules a
 * delayed jump to it and closes the panel. Dismissing the popup drops the widget's reference to
 * it. The play-mode button cycles the repeat mode.
 */
package app.player;

import android.os.Handler;

import com.welvelix.thvideoplayer.ui.view.PlaylistPopupView;

import app.pager.VideoPlayerController;
import model.RepeatMode;

public final class ControlListener implements PlaylistPopupView.PlaylistPopupListener {
    public final BackgroundAudioWidgets owner;

    public ControlListener(BackgroundAudioWidgets owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int index) {
        BackgroundAudioWidgets playerWidget = owner;
        if (playerWidget.playManager != null) {
            // The jump happens after 500 ms through DelayedSeekTask, and only if a play manager
            // exists now. new Handler() binds to the calling thread's looper, so this must run on
            // a looper thread.
            new Handler().postDelayed(new DelayedSeekTask(this, index), 500);
        }
        if (playerWidget.repeatModeView != null) {
            playerWidget.repeatModeView.dismissPanel();
        }
    }

    @Override
    public void onDismissed() {
        owner.repeatModeView = null;
    }

    @Override
    public void onPlayModeClick() {
        BackgroundAudioPlayManager bPbMgr = owner.playManager;
        if (bPbMgr == null) {
            return;
        }
        VideoPlayerController p = bPbMgr.controller;
        if (p == null) {
            return;
        }
        RepeatMode repeatMode = p.repeatMode;
        RepeatMode repeatMode1;
        // The cycle goes RepeatList, then RepeatSingle, then RANDOM, then back; any other value,
        // including null, becomes RepeatList.
        if (repeatMode == RepeatMode.RepeatList) {
            repeatMode1 = RepeatMode.RepeatSingle;
        } else if (repeatMode == RepeatMode.RepeatSingle) {
            repeatMode1 = RepeatMode.RANDOM;
        } else {
            repeatMode1 = RepeatMode.RepeatList;
        }
        p.setRepeatMode(repeatMode1);
    }
}
