package app.player;

import java.util.HashMap;

import app.tracking.EventTracker;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 0: runs when the player's search for cast devices starts; the search is counted with
 * whether the player was playing then.
 */
public final class CastDetectOrKeyboardTask implements Runnable {
    public final Object target;
    public final int kind;

    public CastDetectOrKeyboardTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ActivityVideoPlayManager manager = (ActivityVideoPlayManager) target;
                HashMap<String, Object> params = new HashMap<>();
                params.put("playing", manager.playbackController != null
                        && manager.playbackController.playState == model.PlayState.Playing);
                EventTracker.getInstance().trackEvent("start_detect_cast_device", params);
                return;
            default:
        }
    }
}
