package zenvitia.controller;

import app.cast.ResultCallback2;
import app.player.DeviceResultCallback;
import caststate.PlayState;

public final class StateResultCallback implements ResultCallback2 {

    public final DeviceResultCallback callback;
    public final ZenviTiaController controller;
    public StateResultCallback(ZenviTiaController controller, DeviceResultCallback callback) {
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
