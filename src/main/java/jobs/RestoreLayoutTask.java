package jobs;

import app.player.FullScreenVideoController;
import app.ui2.VideoViewFragment;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 2: 120 ms after a restored background session reloaded, the player widgets take the
 * controller's state again (position, play state), now that the reload has settled.
 */
public final class RestoreLayoutTask implements Runnable {
    public final Object target;
    public final int kind;

    public RestoreLayoutTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                FullScreenVideoController widgets = ((VideoViewFragment<?>) target).widgetController;
                if (widgets != null) {
                    widgets.syncWithPlayer();
                }
                return;
            default:
        }
    }
}
