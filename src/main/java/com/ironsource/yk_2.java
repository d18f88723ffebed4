package com.ironsource;

import app.pager.VideoPlayerController;
import app.ui2.VideoViewFragment;

/**
 * Merged lambdas (R8): a kind and two captured values.
 * Kind 2: VideoViewFragment opened while its controller plays in the background; if it still
 * does 100 ms later, the background playback panel is shown instead of the full-screen player.
 */
public final class yk_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public yk_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                VideoViewFragment<?> fragment = (VideoViewFragment<?>) first;
                if (((VideoPlayerController) second).backgroundPlayEnabled && fragment.isAdded()) {
                    fragment.showBackgroundPlaybackUi();
                }
                return;
            default:
        }
    }
}
