/*
 * Drives the app's shared video player from the player bar on the vault screen. The play, pause,
 * close, next and previous controls read the current player from the PlayerHolder singleton and do
 * nothing if none is held. Close also takes the player out of the holder and refreshes the bar.
 * onOpenPlayer builds an intent that brings a player screen back to the front.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import com.welvelix.thvideoplayer.ui.view.VideoPlayerBarView;
import com.drasavik.main.ui.activity.VaultActivity;
import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;

import app.playerconfig.PlayerConfig;

import analytics.PlayerIntents;

import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;

public final class VideoPlayerBarListener implements VideoPlayerBarView.PlayerBarListener {

    public final VaultActivity activity;

    public VideoPlayerBarListener(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlay() {
        // The player is read on every call, not cached, so a player set or removed after this
        // listener was made is seen.
        VideoPlayerController videoPlayer = PlayerHolder.getInstance().player;
        if (videoPlayer != null) {
            videoPlayer.play();
        }
    }

    @Override
    public final void onPause() {
        VideoPlayerController videoPlayer = PlayerHolder.getInstance().player;
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public final void onClose() {
        VideoPlayerController videoPlayer = PlayerHolder.getInstance().player;
        if (videoPlayer != null) {
            // Ended as the main screen's bar ends it (sound, background service, in-app bar), then
            // taken out of the holder so later controls see none.
            videoPlayer.close();
            PlayerHolder.getInstance().takePlayer();
        }
        // Runs whether or not a player was held, so the bar is refreshed in both cases.
        this.activity.refreshPlayerBar();

    }

    @Override
    public final void onNext() {
        VideoPlayerController videoPlayer = PlayerHolder.getInstance().player;
        if (videoPlayer != null) {
            videoPlayer.playNext(true, false);
            // The notification update follows the track change and is skipped when no player is
            // held.
            VideoPlayerController.updateNotification();
        }
    }

    public final void onOpenPlayer() {
        // Reopen the player screen, preferring the registered player activity
        Class<?> playerActivityClass = PlayerHolder.getInstance().playerClass;
        Context context = this.activity;
        Intent intent;
        // The target screen is chosen in order: the activity class registered in the holder, then
        // an intent from PlayerIntents when one is configured, then
        // DownloadTaskVideoPlayerActivity.
        if (playerActivityClass != null) {
            intent = new Intent(context, playerActivityClass);
            intent.putExtra("open_as_background", true);
        } else {
            intent = null;
        }
        if (intent == null && PlayerConfig.components.playerIntents != null) {
            // If createBackgroundIntent returns null, the fallback below still applies.
            intent = PlayerIntents.createBackgroundIntent(context);
        }
        if (intent == null) {
            intent = new Intent(context, DownloadTaskVideoPlayerActivity.class);
            intent.putExtra("open_as_background", true);
        }
        // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target screen and removes
        // the activities above it, rather than stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public final void onPrevious() {

        VideoPlayerController videoPlayer = PlayerHolder.getInstance().player;
        if (videoPlayer != null) {
            videoPlayer.playPrevious(true, false);

            VideoPlayerController.updateNotification();
        }

    }

    /** The previous button when the player is set to exit on it: playback ends as with close. */
    @Override
    public final void onStop() {
        // Delegating keeps this path identical to close: the player is closed, removed from the
        // holder and the bar refreshed.
        onClose();
    }
}
