package com.smaato.sdk.core.lifecycle;

import app.cast.ResultCallback2;
import zenvitia.controller.ZenviTiaController;

/**
 * The volume up key while casting: the TV's volume, once read, is set one tenth up (0 to 1).
 */
public final class a_2 implements ResultCallback2<Float> {
    public final ZenviTiaController controller;

    public a_2(ZenviTiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Float volume) {
        if (volume == null) {
            ZenviTiaController.log.error("volume up: no volume read", null);
            return;
        }
        controller.setVolume(volume + (0.1F), result ->
                ZenviTiaController.log.info("volume up applied: " + result));
    }
}
