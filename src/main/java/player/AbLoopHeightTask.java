package player;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.SubtitleTextView;

import app.player.FullScreenVideoController;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 0: posted on the A-B loop view in portrait, once it is laid out: the subtitle keeps clear
 * of the loop view's height.
 */
public final class AbLoopHeightTask implements Runnable {
    public final Object target;
    public final int kind;

    public AbLoopHeightTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FullScreenVideoController controller = (FullScreenVideoController) target;
                SubtitleTextView subtitleView = controller.subtitleView;
                View loopView = controller.abLoopView;
                if (subtitleView != null && loopView != null) {
                    subtitleView.setABLoopViewHeight(loopView.getVisibility() == View.VISIBLE ? loopView.getHeight() : 0);
                }
                return;
            default:
        }
    }
}
