package navigation;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 1: the web cast screen plays the previous media (the page asked for it).
 */
public final class PlayPreviousRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public PlayPreviousRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((CastWebVideoActivity) target).playPrevious();
                return;
            default:
        }
    }
}
