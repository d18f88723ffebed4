/*
 * Four callbacks share one target, cast to a different type in each. They provide a power curve
 * over color transfer parameters, a network registration error message, a volume event for media3
 * player listeners, and a slider result that updates a video cover's volume.
 */
package curve;

import com.welvelix.thvideoplayer.ui.view.VideoCoverView;

import app.player.ActivityVideoPlayManager;
import app.player.PlayerUiController;
import app.player.FullScreenVideoController;

import pdownloader.social.media.saver.video.downloader.R;

import app.cast.ResultCallback2;

import t40.Supplier;

import app.pager.VideoPlayerController;

import androidx.media3.common.Player;

public final class VolumeChangeCallback implements CurveFunction, androidx.media3.common.util.ListenerSet.Event, Supplier, ResultCallback2 {
    public final Object target;

    public VolumeChangeCallback(Object obj) {
        this.target = obj;
    }

    @Override // curve.CurveFunction
    public double evaluate(double x) {
        android.graphics.ColorSpace.Rgb.TransferParameters curveParams = (android.graphics.ColorSpace.Rgb.TransferParameters) this.target;
        double d = curveParams.a;
        double d2 = curveParams.b;
        double d3 = curveParams.c;
        double d4 = curveParams.d;
        double d5 = curveParams.g;
        // Below d the curve is linear (c*x); from d up it is (a*x + b)^g. Example: g=2, a=1, b=0,
        // c=1, d=0.5 gives 0.25 at 0.25 and 4 at 2.
        return x >= d4 ? Math.pow((d * x) + d2, d5) : d3 * x;
    }

    @Override // t40.Supplier
    public Object get() {
        return android.support.v4.media.a_2.b("Network (", (String) this.target, ") adUnit register fail: format not provided");
    }

    @Override // ListenerSet.Event
    public void invoke(Object obj) {
        io.bidmachine.media3.exoplayer.d_2 player = (io.bidmachine.media3.exoplayer.d_2) this.target;
        ((Player.Listener) obj).onVolumeChanged(player.O);
    }

    @Override // app.cast.ResultCallback2
    public void onResult(Object obj) {
        VideoCoverView.VolumeSliderListener volumeSliderListener = (VideoCoverView.VolumeSliderListener) this.target;
        // The result must be a Float; it becomes the cover's volume.
        Float f = (Float) obj;
        VideoCoverView videoCoverView = volumeSliderListener.coverView;
        videoCoverView.volume = f;
        // The cover's listener must be a PlayerUiController.ControlPanelHolder, or the cast throws.
        FullScreenVideoController fullScreenVideoController = ((PlayerUiController.ControlPanelHolder) videoCoverView.listener).outer;
        ActivityVideoPlayManager.PlaybackListener controlPanelHolder = fullScreenVideoController.playbackListener;
        if (controlPanelHolder != null) {
            VideoPlayerController d = controlPanelHolder.manager.playbackController;
            if (d != null) {
                // Flags the controller as volume-adjusted. With no playback listener or controller
                // the flag is skipped and the rest still runs.
                d.volumeAdjusted = true;
            }
        }
        if (fullScreenVideoController.controlsVisible) {
            // While the controls are showing, any pending auto-hide is cancelled so they stay up
            // after the change.
            fullScreenVideoController.cancelPendingHideControls();
        }
        // The sound icon is reset to ic_video_sound for every reported value, including zero.
        videoCoverView.soundIcon.setImageResource(R.drawable.ic_video_sound);
    }
}
