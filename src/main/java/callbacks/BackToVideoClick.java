package callbacks;

import android.view.View;

import app.player.ActivityVideoPlayManager;
import app.player.BackgroundAudioWidgets;
import app.ui2.VideoViewFragment;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 1: "back to video" on the background audio view: the background panel closes and the
 * full-screen player takes the playback again.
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
                    manager.registerCallbacks();
                    manager.syncCurrentVideoState();
                }
                return;
            default:
        }
    }
}
