/*
 * Handles the cast device's answer to loading a network video address for playNetworkVideo. On
 * failure it logs and reports false to the caller. On success it marks the controller as
 * transitioning and hands the caller's callback to a DispatchTask2 run on the shared executor.
 */
package zenvitia.controller;

import app.cast.ResultCallback2;
import app.player.LocalVideoCastResultCallback;
import app.ui.tasks.DispatchTask2;
import caststate.PlayState;
import common.ExecutorHolder;

public final class SetUriResultCallback implements ResultCallback2 {

    public final LocalVideoCastResultCallback callback;
    public final ZenviTiaController controller;

    public SetUriResultCallback(ZenviTiaController controller, LocalVideoCastResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResult(Object object) {
        Boolean success = (Boolean)object;
        ZenviTiaController controller = this.controller;
        controller.getClass();
        LocalVideoCastResultCallback callback = this.callback;
        if (!success){
            ZenviTiaController.log.error("Fail to setAVTransportURI", null);
            callback.onResult(false);
        } else {
            controller.playState = PlayState.TRANSITIONING;
            DispatchTask2 task = new DispatchTask2(2, controller, callback);
            ExecutorHolder.executor.execute(task);
        }
    }
}
