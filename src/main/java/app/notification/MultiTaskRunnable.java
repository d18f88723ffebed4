/*
 * Runs one of several unrelated actions chosen by an int type, casting the untyped target to the
 * class that case expects. A type paired with the wrong target throws ClassCastException only when
 * run. Any type other than 0 to 4 falls to the default branch, which unregisters a receiver.
 */
package app.notification;

import android.content.Context;

import app.background.PlayerFormatCodec;
import app.player.ActivityVideoPlayManager;
import app.pager.VideoPlayerController;
import app.ui2.VideoViewFragment;
import callbacks.ModelWrapper;
import common.Logger2;
import io.bidmachine.AdResponse;
import com.belrivia.ng.sdk.interstitial.activity.VastInterstitialActivity;
import receiver.ReceiverRegistration;

public final class MultiTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public MultiTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Type 0: the target must be a Context.
                NotificationHelper.notifyIfNeeded((Context) this.target);
                return;
            case 1:
                ModelWrapper wrapper = (ModelWrapper) this.target;
                // The model is updated before observers are notified, so they see the new state.
                wrapper.update(wrapper.getModel(), 1028, new PlayerFormatCodec());
                wrapper.observer.notifyChanged();
                break;
            case 2:
                AdResponse.a((AdResponse) this.target);
                break;
            case 3:
                VastInterstitialActivity.c((VastInterstitialActivity) this.target);
                break;
            case 4:
                VideoViewFragment fragment = (VideoViewFragment) this.target;
                Logger2 logger = VideoViewFragment.LOG;
                // Shows the background playback UI only when the fragment is attached and its play
                // manager has a controller with background play enabled. Any null along that chain
                // ends the case quietly.
                if (!fragment.isDetached()) {
                    VideoPlayerController controller = null;
                    ActivityVideoPlayManager playManager = fragment.videoPlayManager;
                    if (playManager != null)
                        controller = playManager.playbackController;

                    if (controller != null && controller.backgroundPlayEnabled) {
                        fragment.showBackgroundPlaybackUi();
                        return;
                    }
                }
                return;
            default:
                // Default: the holder's context unregisters the held receiver. Android throws
                // IllegalArgumentException if that receiver is not registered.
                ReceiverRegistration registration = (ReceiverRegistration) this.target;
                registration.context.unregisterReceiver(registration.receiver);
        }
    }
}
