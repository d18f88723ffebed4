/*
 * Connects playlist popup events to playback. An item tap posts the chosen index to the playback
 * holder 500 ms later and dismisses the popup. A mode tap logs an analytics event, toggles the
 * repeat mode, and copies the controller's new mode back into the popup's icon. Dismissal clears
 * the overlay's popup reference, so later taps skip the closed popup.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.os.Handler;

import analytics.AnalyticsLogger;

import app.pager.VideoPlayerController;

import model.RepeatMode;

import app.player.AdResponseUtils;
import app.player.ActivityVideoPlayManager.PlaybackListener;

import app.player.ui2.IndexCallbackRunnable;

import app.tracking.EventTracker;

public final class PlayerPlaylistListener implements PlaylistPopupView.PlaylistPopupListener {
    public final PlayerOverlayController overlayController;
    /**
     * Mode taps cast this to PlaybackListener, so for them it must be one.
     */
    public final AdResponseUtils playbackHolder;

    public PlayerPlaylistListener(PlayerOverlayController playerOverlayController, AdResponseUtils playbackHolder) {
        this.overlayController = playerOverlayController;
        this.playbackHolder = playbackHolder;
    }

    @Override // com.welvelix.thvideoplayer.ui.view.PlaylistPopupView.PlaylistPopupListener
    public final void onDismissed() {
        this.overlayController.playlistPopup = null;
    }

    @Override // com.welvelix.thvideoplayer.ui.view.PlaylistPopupView.PlaylistPopupListener
    public final void onItemClick(int i) {
        // Handler() binds to the calling thread's looper, so this must run on a looper thread such
        // as the UI thread. The index arrives 500 ms later, after dismissPanel below has started
        // its slide-out.
        new Handler().postDelayed(new IndexCallbackRunnable(this.playbackHolder, i), 500);
        PlaylistPopupView playlistPopupView = this.overlayController.playlistPopup;
        if (playlistPopupView != null) {
            // dismissPanel calls onDismissed, which sets the overlay's playlistPopup to null.
            playlistPopupView.dismissPanel();
        }
    }

    @Override // com.welvelix.thvideoplayer.ui.view.PlaylistPopupView.PlaylistPopupListener
    public final void onPlayModeClick() {
        AdResponseUtils playbackHolder = this.playbackHolder;
        if (playbackHolder != null) {
            AnalyticsLogger.logEvent("source", "playlist", EventTracker.getInstance(), "click_play_order");
            PlaybackListener playbackListener = (PlaybackListener) playbackHolder;
            playbackListener.onRepeatModeToggled();
            PlayerOverlayController playerOverlayController = this.overlayController;
            PlaylistPopupView playlistPopupView = playerOverlayController.playlistPopup;
            if (playlistPopupView != null) {
                VideoPlayerController videoPlayerController = playbackListener.manager.playbackController;
                // Without a playback controller, the icon falls back to RepeatList.
                playlistPopupView.setVideoPlayRepeatMode(videoPlayerController != null ? videoPlayerController.repeatMode : RepeatMode.RepeatList);
                playerOverlayController.playlistPopup.updateModeIcon();
            }
        }
    }
}
