package androidx.activity;

import app.player.BackgroundAudioWidgets;
import subtitle2.SubtitleRenderer;

/**
 * R8 merged runnable (target, kind): 2 moves the subtitle to the player's position, 3 retries the
 * background audio screen's window insets once its views exist.
 */
public final class e_2 implements Runnable {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                SubtitleRenderer renderer = (SubtitleRenderer) target;
                if (renderer.videoPlayer != null) {
                    renderer.updateForPosition(Math.max(0, renderer.videoPlayer.getPosition()));
                }
                break;
            }
            default:
                ((BackgroundAudioWidgets) target).setupWindowInsets();
                break;
        }
    }
}
