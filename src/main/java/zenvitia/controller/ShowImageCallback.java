/*
 * Final step of image casting, receiving the result of setting the image as the cast source. On
 * failure the presenter gets false. On success the controller is marked transitioning and its
 * start time reset to now. The presenter callback is then passed straight to isPlaying, so it
 * receives that call's result.
 */
package zenvitia.controller;

import android.os.SystemClock;

import com.welvelix.thvideoplayer.ui.presenter.CastImagePresenter;

import app.cast.ResultCallback2;
import app.subtitle.opensubtitle.PlayerEventHandler;
import caststate.PlayState;
import common.Logger2;

public final class ShowImageCallback implements ResultCallback2 {

    public final ZenviTiaController controller;
    public final PlayerEventHandler presenterCallback;

    public ShowImageCallback(ZenviTiaController controller, PlayerEventHandler presenterCallback) {
        this.controller = controller;
        this.presenterCallback = presenterCallback;
    }

    @Override
    public void onResult(Object object) {
        Boolean success = (Boolean)object;
        ZenviTiaController controller = this.controller;
        controller.getClass();

        if (!success) {
            ZenviTiaController.log.error("Fail to setAVTransportURI showLocalImage", null);
            Logger2 presenterLogger = CastImagePresenter.logger;
            presenterCallback.onResult(false);
        } else {
            controller.playState = PlayState.TRANSITIONING;
            controller.startTime = SystemClock.elapsedRealtime();
            controller.castDevice.isPlaying(presenterCallback);
        }
    }
}
