package callbacks;

import android.view.View;

import app.pager.VideoPlayerController;
import app.player.ActivityVideoPlayManager;
import app.player.BackgroundAudioWidgets;
import app.ui2.VideoViewFragment;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 1: "back to video" on the background audio view: the background panel closes, background
 * play ends with its notification, and the full-screen player takes the playback again, with its picture.
 */
public final class BackToVideoClick implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackToVideoClick(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                VideoViewFragment<?> fragment = ((BackgroundAudioWidgets) target).controller;
                fragment.hideBackgroundPlaybackUi();
                ActivityVideoPlayManager manager = fragment.videoPlayManager;
                if (manager != null) {
                    if (manager.playbackController != null) {
                        manager.playbackController.setBackgroundMode(false, false);
                        VideoPlayerController.updateNotification();
                    }
                    manager.registerCallbacks();
                    manager.syncCurrentVideoState();
                }
                return;
            default:
        }
    }
}
