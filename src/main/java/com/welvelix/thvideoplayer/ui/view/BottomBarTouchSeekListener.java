/*
 * Handles seek bar drags on the bottom bar like BottomBarProgressSeekListener, but it never clamps
 * the position to a range. Each user change is scaled by 1000 and shown as time text on the
 * owner's cover view. It is also stored as the owner's pending seek position and sent to the
 * playback listener. Touch start and stop block and then restore touch interception by ancestor
 * views, and they report the progress to the callback.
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

public final class BottomBarTouchSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoBottomBarView bottomBar;

    public BottomBarTouchSeekListener(VideoBottomBarView bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic progress updates arrive with fromUser false and are ignored.
        if (fromUser) {
            VideoBottomBarView.BottomBarListener listener = this.bottomBar.listener;
            if (listener != null) {
                Logger2 log = LogHolder.LOG;
                // The listener must be a PlaybackSeekCallback, because this cast has no type
                // check.
                PlaybackSeekCallback callback = (PlaybackSeekCallback) listener;
                FullScreenVideoController owner = callback.owner;
                // The position is truncated to int before use
                long previewPosition = (int) (progress * 1000L);

                VideoCoverView coverView = owner.coverView;
                String formattedTime = coverView.formatTime(previewPosition);
                coverView.timeText = formattedTime;
                coverView.updateTimeView(true);

                // The owner's pending position always holds the last value dragged to.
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
        // Blocks interception on all ancestors so parent scrolling does not cancel the drag.
        ViewParent parent = seekBar.getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }

        VideoBottomBarView.BottomBarListener listener = this.bottomBar.listener;
        if (listener != null) {
            // The bar's current progress is scaled by 1000 here in the same way as in
            // onProgressChanged.
            long seekPosition = (long) seekBar.getProgress() * 1000L;
            Logger2 log = LogHolder.LOG;
            PlaybackSeekCallback callback = (PlaybackSeekCallback) listener;
            callback.onSeekStart((int) seekPosition);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Restores ancestor interception when the finger lifts.
        ViewParent parent = seekBar.getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
            parent = parent.getParent();
        }

        VideoBottomBarView.BottomBarListener listener = this.bottomBar.listener;
        if (listener != null) {
            long seekPosition = (long) seekBar.getProgress() * 1000L;
            Logger2 log = LogHolder.LOG;
            PlaybackSeekCallback callback = (PlaybackSeekCallback) listener;
            callback.onSeekStop((int) seekPosition);
        }
    }
}
