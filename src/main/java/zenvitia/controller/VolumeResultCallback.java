/*
 * Volume result callback shared by two owners and chosen by mode. Mode 0 means the owner is the
 * controller; any other value means a CastVolumeHandler.
 */
package zenvitia.controller;

import app.cast.ResultCallback2;
import app.cast2.CastVolumeHandler;

public final class VolumeResultCallback implements ResultCallback2 {

    public final int mode;
    public final Object owner;
    public final ResultCallback2 callback;

    public VolumeResultCallback(Object owner, ResultCallback2 callback, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.callback = callback;
    }
    @Override
    public void onResult(Object result) {
        switch (mode) {
            case 0:{
                ZenviTiaController ctrl = (ZenviTiaController) owner;
                Boolean success = (Boolean) result;
                ctrl.getClass();
                ZenviTiaController.log.info("==============> ZenviTiaController > setVolume > set volume result: " + success);
                // This is reset whether the call succeeded or not, which reopens the gate that
                // setVolume closes. Without it, every later setVolume call would return false.
                ctrl.volumeReady = true;
                if (callback != null) {
                    callback.onResult(success);
                }
                break;}
            default:{
                CastVolumeHandler volumeHandler = (CastVolumeHandler) owner;
                Boolean success = (Boolean) result;
                volumeHandler.getClass();
                // Only success switches the handler back to the default volume mode. In this
                // branch, callback must not be null because it is called directly.
                if (success){
                    volumeHandler.volumeMode = CastVolumeHandler.VolumeMode.Default;
                }
                callback.onResult(success);
                break;}
        }
    }
}
