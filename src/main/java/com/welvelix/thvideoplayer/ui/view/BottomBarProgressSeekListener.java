/*
 * Turns user drags on the bottom bar's seek bar into position previews and seek start/stop calls
 * on the full-screen controller. Seek bar progress is multiplied by 1000 to get a position. While
 * dragging, the position is held inside the bar's rangeStart..rangeEnd window when one is set. It
 * is then shown as text on the cover view, stored as the owner's pending seek position and passed
 * to the playback listener. Start and stop touches come as a pair: start stops ancestor views from
 * intercepting touches, and stop gives touch handling back to them.
 */
package com.welvelix.thvideoplayer.ui.view;

import app.player.FullScreenVideoController;

import android.view.ViewParent;
import android.widget.SeekBar;

import common.Logger2;

import app.player.PlayerUiController;
import app.player.FullScreenVideoController.PlaybackSeekCallback;
import app.player.ActivityVideoPlayManager.PlaybackListener;

import playerutil.LogHolder;

public final class BottomBarProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoBottomBarView bottomBar;

    public BottomBarProgressSeekListener(VideoBottomBarView bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are handled, so the setProgress calls below, which report fromUser as
        // false, do not re-enter this branch.
        if (fromUser) {
            Logger2 log = LogHolder.LOG;
            // Progress is scaled by 1000 into the same units as rangeStart and rangeEnd, for
            // example progress 42 gives 42000.
            long targetPosition = (long) progress * 1000L;

            // A negative bound means no range is set, so both bounds must be zero or more for
            // clamping to apply.
            long rangeStart = this.bottomBar.rangeStart;
            long rangeEnd = this.bottomBar.rangeEnd;

            // Keep the position inside the selected range when one is set
            if (rangeStart >= 0L && rangeEnd >= 0L) {
                // With a range of 10000..60000, progress 5 gives 5000, so the thumb snaps back to
                // the progress for 10000 and 10000 is used.
                if (targetPosition < rangeStart) {
                    seekBar.setProgress(LogHolder.toProgress(rangeStart, this.bottomBar.seekUnit));
                    targetPosition = this.bottomBar.rangeStart;
                } else if (targetPosition > rangeEnd) {

                    // The thumb and the position are moved to the upper bound in the same way when
                    // the drag passes rangeEnd.
                    seekBar.setProgress(LogHolder.toProgress(rangeEnd, this.bottomBar.seekUnit));
                    targetPosition = this.bottomBar.rangeEnd;
                }
            }

            VideoBottomBarView.BottomBarListener listener = this.bottomBar.listener;
            if (listener != null) {
                // The bar's listener is assumed to be a PlaybackSeekCallback, and any other
                // implementation fails this cast.
                PlaybackSeekCallback callback = (PlaybackSeekCallback) listener;
                FullScreenVideoController owner = callback.owner;

                VideoCoverView coverView = owner.coverView;
                // The position is truncated to int before use
                long previewPosition = (int) targetPosition;
                String formattedTime = coverView.formatTime(previewPosition);
                coverView.timeText = formattedTime;
                coverView.updateTimeView(true);

                // The owner records the latest previewed position, which matches the time text
                // just shown on the cover view.
                owner.pendingSeekPosition = previewPosition;

                PlaybackListener playbackCallback = owner.playbackListener;
                if (playbackCallback != null) {
                    playbackCallback.onProgressTuning(previewPosition);
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Each ancestor up to the root is told not to intercept touches, so a scrolling parent
        // cannot take over the drag.
        ViewParent parent = seekBar.getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }

        VideoBottomBarView.BottomBarListener listener = this.bottomBar.listener;
        if (listener != null) {
            // The start position comes from the current progress, which may not be the clamped
            // value if the range changed since the last drag.
            long seekPosition = (long) seekBar.getProgress() * 1000L;
            Logger2 log = LogHolder.LOG;

            PlaybackSeekCallback callback = (PlaybackSeekCallback) listener;
            callback.onSeekStart((int) seekPosition);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Interception is allowed again on every ancestor, undoing what onStartTrackingTouch set.
        ViewParent parent = seekBar.getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
            parent = parent.getParent();
        }

        VideoBottomBarView.BottomBarListener listener = this.bottomBar.listener;
        if (listener != null) {
            // The final position is taken from the bar's progress at release, so a clamped thumb
            // reports the clamped value.
            long seekPosition = (long) seekBar.getProgress() * 1000L;
            Logger2 log = LogHolder.LOG;
            PlaybackSeekCallback callback = (PlaybackSeekCallback) listener;
            callback.onSeekStop((int) seekPosition);
        }
    }
}
