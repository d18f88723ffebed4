/*
 * Drives playback from the background-audio seek bar, whose progress is in whole seconds. Dragging
 * updates the shown time and a progress label, and releasing hides the label and asks the player
 * to seek; nothing is shown or sought while the total duration is not positive. userSeeking is
 * raised on touch and cleared on release when no seek is sent, otherwise by SeekResultCallback2
 * when the seek reports back.
 */
package app.player;

import android.view.ViewParent;
import android.widget.SeekBar;

import common.Logger2;

import helpers.LogHolder;

import app.pager.VideoPlayerController;

public final class SeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
    public final BackgroundAudioWidgets player;

    public SeekBarListener2(BackgroundAudioWidgets backgroundAudioWidgets) {
        this.player = backgroundAudioWidgets;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            BackgroundAudioWidgets backgroundAudioWidgets = this.player;
            if (backgroundAudioWidgets.totalDuration > 0) {
                Logger2 logger = LogHolder.logger;
                // Seconds become milliseconds in long arithmetic; e.g. progress 75 gives 75000.
                long positionMs = (((long) progress) * 1000);
                backgroundAudioWidgets.updateCurrentTime(positionMs);
                backgroundAudioWidgets.showProgressText(positionMs, backgroundAudioWidgets.totalDuration);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Stops every ancestor from intercepting touches so a scrolling parent cannot take over
        // the drag; released again on stop.
        for (ViewParent viewParent = seekBar.getParent(); viewParent != null; viewParent = viewParent.getParent()) {
            viewParent.requestDisallowInterceptTouchEvent(true);
        }
        BackgroundAudioWidgets backgroundAudioWidgets = this.player;
        backgroundAudioWidgets.userSeeking = true;
        if (backgroundAudioWidgets.totalDuration > 0) {
            int progress = seekBar.getProgress();
            Logger2 logger = LogHolder.logger;
            backgroundAudioWidgets.showProgressText(progress * 1000L, backgroundAudioWidgets.totalDuration);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        for (ViewParent viewParent = seekBar.getParent(); viewParent != null; viewParent = viewParent.getParent()) {
            viewParent.requestDisallowInterceptTouchEvent(false);
        }
        BackgroundAudioWidgets backgroundAudioWidgets = this.player;
        backgroundAudioWidgets.hideProgressText();
        if (backgroundAudioWidgets.totalDuration > 0) {
            int progress = seekBar.getProgress();
            Logger2 logger = LogHolder.logger;
            long positionMs = progress * 1000L;
            VideoPlayerController videoPlayerController = backgroundAudioWidgets.getPlayer();
            if (videoPlayerController != null) {
                videoPlayerController.seekTo(positionMs, new SeekResultCallback2(this, positionMs));
                return;
            } else {
                // No player means no seek and so no callback, so the flag is cleared here.
                backgroundAudioWidgets.userSeeking = false;
                return;
            }
        }
        // An unknown duration sends no seek either, so nothing else would clear the flag.
        backgroundAudioWidgets.userSeeking = false;
    }
}
