/*
 * Wraps a resume callback: on success it marks the cast controller as playing before passing the
 * result on to the player's callback.
 */
package castcallback;

import app.cast.ResultCallback2;
import app.player.CastPlayResultCallback;
import caststate.PlayState;
import zenvitia.controller.ZenviTiaController;

/** Whether the cast device resumed: the controller's transport state follows, then the player hears. */
public final class ResumeResultCallback implements ResultCallback2 {
    public final ZenviTiaController controller;
    public final CastPlayResultCallback callback;

    public ResumeResultCallback(ZenviTiaController controller, CastPlayResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        // Only Boolean.TRUE changes the state; false, null or any other object leaves playState as
        // it was.
        if (Boolean.TRUE.equals(result)) {
            controller.playState = PlayState.PLAYING;
        }
        // The callback gets every result, including failures.
        callback.onResult(result);
    }
}
