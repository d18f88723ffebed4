/*
 * Connects the main screen's mini player bar to the shared player kept in PlayerHolder. Play,
 * pause, next and previous forward to the current controller and do nothing when there is none;
 * next and previous also refresh the notification afterwards. Close and stop shut the controller,
 * have the holder take it, and refresh the bar. Opening the player starts a full player screen
 * chosen from three sources in turn.
 */
package app.listeners;

import android.content.Intent;

import analytics.PlayerIntents;
import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;
import app.playerconfig.PlayerConfig;
import com.welvelix.thvideoplayer.ui.activity.ThVideoViewActivity;
import com.welvelix.thvideoplayer.ui.view.VideoPlayerBarView;
import com.drasavik.main.ui.activity.MainActivity;

public final class VideoPlayerControlListener implements VideoPlayerBarView.PlayerBarListener {
    public final MainActivity activity;

    public VideoPlayerControlListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.welvelix.thvideoplayer.ui.view.VideoPlayerBarView.PlayerBarListener
    public final void onPlay() {
        // Every callback reads the player fresh from the holder instead of caching it, so each
        // call acts on whatever player is current at that moment.
        PlayerHolder playerHolder = PlayerHolder.getInstance();
        VideoPlayerController videoPlayerController = playerHolder.player;
        if (videoPlayerController != null) {
            videoPlayerController.play();
        }
    }

    @Override // com.welvelix.thvideoplayer.ui.view.VideoPlayerBarView.PlayerBarListener
    public final void onPause() {
        PlayerHolder playerHolder = PlayerHolder.getInstance();
        VideoPlayerController videoPlayerController = playerHolder.player;
        if (videoPlayerController != null) {
            videoPlayerController.pause();
        }
    }

    @Override // com.welvelix.thvideoplayer.ui.view.VideoPlayerBarView.PlayerBarListener
    public final void onClose() {
        PlayerHolder playerHolder = PlayerHolder.getInstance();
        VideoPlayerController videoPlayerController = playerHolder.player;
        if (videoPlayerController != null) {
            // Closes the player and makes the holder take it. The bar is refreshed even when there
            // was no player.
            videoPlayerController.close();
            PlayerHolder.getInstance().takePlayer();
        }
        this.activity.updateVideoPlayerBar();
    }

    @Override // com.welvelix.thvideoplayer.ui.view.VideoPlayerBarView.PlayerBarListener
    public final void onNext() {
        PlayerHolder playerHolder = PlayerHolder.getInstance();
        VideoPlayerController videoPlayerController = playerHolder.player;
        if (videoPlayerController != null) {
            videoPlayerController.playNext(true, false);
            // updateNotification is static and is called only when a controller was present.
            VideoPlayerController.updateNotification();
        }
    }

    @Override // com.welvelix.thvideoplayer.ui.view.VideoPlayerBarView.PlayerBarListener
    public final void onOpenPlayer() {
        Intent intent;
        PlayerHolder playerHolder = PlayerHolder.getInstance();
        // First choice: the activity class stored in the holder, opened with the
        // open_as_background extra.
        Class cls = playerHolder.playerClass;
        MainActivity mainActivity = this.activity;
        // For example, with no stored class and no player intents configured, both of the first
        // two choices fail and the default screen opens.
        if (cls != null) {
            Intent intent2 = new Intent(mainActivity, cls);
            intent2.putExtra("open_as_background", true);
            intent = intent2;
        } else {
            intent = null;
        }
        // Second choice: the intent from PlayerIntents, tried only when there is no stored class
        // and the configured components have player intents.
        if (intent == null && PlayerConfig.components.playerIntents != null) {
            intent = PlayerIntents.createBackgroundIntent(mainActivity);
        }
        // Fallback: the default video view screen, also opened in background mode, so intent is
        // never null past this point.
        if (intent == null) {
            intent = new Intent(mainActivity, ThVideoViewActivity.class);
            intent.putExtra("open_as_background", true);
        }
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(603979776);
        mainActivity.startActivity(intent);
    }

    @Override // com.welvelix.thvideoplayer.ui.view.VideoPlayerBarView.PlayerBarListener
    public final void onPrevious() {
        PlayerHolder playerHolder = PlayerHolder.getInstance();
        VideoPlayerController videoPlayerController = playerHolder.player;
        if (videoPlayerController != null) {
            // Goes to the previous video, then notifies state listeners, in the same order as onNext.
            videoPlayerController.playPrevious(true, false);
            VideoPlayerController.updateNotification();
        }
    }

    /** The previous button when the player is set to exit on it: playback ends as with close. */
    @Override // com.welvelix.thvideoplayer.ui.view.VideoPlayerBarView.PlayerBarListener
    public final void onStop() {
        onClose();
    }
}
