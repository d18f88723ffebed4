/*
 * Runs the bottom bar's force-landscape action. It reaches the full-screen controller through the
 * bar's listener, marks the play manager for a remote sync, asks the activity for sensor
 * landscape, and then schedules the controls to hide.
 */
package app.player.ui2;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;
import app.ui2.VideoViewFragment;

public final class ForceLandscapeRunnable implements Runnable {
    public final VideoBottomBarView bottomBar;

    public ForceLandscapeRunnable(VideoBottomBarView videoBottomBarView) {
        this.bottomBar = videoBottomBarView;
    }

    @Override
    public final void run() {
        VideoBottomBarView.BottomBarListener bottomBarListener;
        bottomBarListener = this.bottomBar.listener;
        if (bottomBarListener != null) {
            // The bar's listener must be a FullScreenVideoController.PlaybackSeekCallback;
            // getOwner yields the controller that holds the playback listener.
            FullScreenVideoController owner = ((FullScreenVideoController.PlaybackSeekCallback) bottomBarListener).getOwner();
            ActivityVideoPlayManager.PlaybackListener playbackListener = owner.playbackListener;
            if (playbackListener != null) {
                ActivityVideoPlayManager activityVideoPlayManager = playbackListener.manager;
                // The flag is set even when the fragment has no activity and no rotation is
                // requested.
                activityVideoPlayManager.remoteSyncPending = true;
                VideoViewFragment<?> fragment = activityVideoPlayManager.fragmentCallback.fragment;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    VideoViewFragment.LOG.c("onForceLandscapeMode, phone rotation:" + fragment.phoneRotation);
                    // Sensor landscape lets the device choose either landscape direction from the
                    // sensor rather than fixing one.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            }
            // Runs with or without a playback listener, so the controls are scheduled to hide in
            // both cases.
            owner.startPendingToHideControls();
        }
    }
}
