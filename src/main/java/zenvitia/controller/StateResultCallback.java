/*
 * Stores the play state reported by the cast device on the controller before forwarding it.
 * controller.playState therefore already matches when the caller's callback runs.
 */
package zenvitia.controller;

import app.cast.ResultCallback2;
import app.player.PlayStateCallbackAdapter;
import caststate.PlayState;

public final class StateResultCallback implements ResultCallback2 {

    public final PlayStateCallbackAdapter callback;
    public final ZenviTiaController controller;
    public StateResultCallback(ZenviTiaController controller, PlayStateCallbackAdapter callback) {
        this.controller = controller;
        this.callback = callback;
    }
    @Override
    public void onResult(Object object) {
        PlayState state = (PlayState) object;
        controller.playState = state;
        callback.onResult(state);
    }
}
