/*
 * Dispatches clicks by kind. Kind 0 forwards to dh_2.d, and kind 1 clears the reverb preset. Kind
 * 2 mutes or unmutes the current video, and any other value leaves the browser guide with a
 * success result. The mute branch picks its direction from the device volume rather than from
 * stored player state. It reaches the player through the action bar's callback host, that host's
 * playback listener and the listener's manager, and logs the choice as an analytics event.
 */
package app.helpers;

import android.app.Activity;
import android.media.AudioManager;
import android.view.View;

import analytics.AnalyticsLogger;
import app.pager.VideoPlayerController;
import model.ActionBarTarget;
import audio.ReverbPreset;
import app.player.FullScreenVideoController;
import app.player.ActivityVideoPlayManager.PlaybackListener;
import app.player.PlayerControlCallback;
import app.settings2.AppPrefs;
import app.tracking.EventTracker;
import app.player.ui.ReverbSelectorPopup;

import com.inmobi.media.dh_2;
import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;
import com.drasavik.main.ui.activity.WebBrowserNavigationActivity;

public final class MuteClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MuteClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                dh_2.d((q60.l_2) target, view);
                break;
            case 1:
                ReverbSelectorPopup popup = (ReverbSelectorPopup) target;
                popup.getClass();
                // NONE goes through the same applyReverb path as the other presets, after getClass
                // rejects a null target.
                popup.applyReverb(ReverbPreset.NONE);
                break;
            case 2:
                VideoActionBarView actionBar = (VideoActionBarView) target;
                ActionBarTarget actionBarTarget = actionBar.actionBarTarget;
                if (actionBarTarget != null) {
                    EventTracker tracker;
                    String event;
                    // Stream 3 is the platform's music stream. A zero volume takes the unmute
                    // path, and any nonzero level takes the mute path whatever the player's own
                    // state.
                    if (((AudioManager) actionBar.context.getSystemService("audio")).getStreamVolume(3) == 0) {
                        PlayerControlCallback playerControlCallback = (PlayerControlCallback) actionBarTarget;
                        FullScreenVideoController controller = playerControlCallback.host;
                        PlaybackListener listener = controller.playbackListener;
                        if (listener != null) {
                            // A missing listener or controller skips the volume change, but
                            // startPendingToHideControls and the analytics event still run.
                            VideoPlayerController videoPlayerController = listener.manager.playbackController;
                            if (videoPlayerController != null) {
                                videoPlayerController.unmute();
                            }
                        }
                        controller.startPendingToHideControls();
                        tracker = EventTracker.getInstance();
                        event = "unmute";
                    } else {
                        PlayerControlCallback playerControlCallback2 = (PlayerControlCallback) actionBarTarget;
                        FullScreenVideoController controller2 = playerControlCallback2.host;
                        PlaybackListener listener2 = controller2.playbackListener;
                        if (listener2 != null) {
                            VideoPlayerController videoPlayerController2 = listener2.manager.playbackController;
                            if (videoPlayerController2 != null) {
                                videoPlayerController2.mute();
                            }
                        }
                        controller2.startPendingToHideControls();
                        tracker = EventTracker.getInstance();
                        event = "mute";
                    }
                    // This is logged on either path and records which action was chosen, even if
                    // no controller carried it out.
                    AnalyticsLogger.trackWithParam("result", event, tracker, "click_mute_button");
                    break;
                }
                break;
            default:
                Activity activity = ((WebBrowserNavigationActivity.PageChangeListener) target).activity;
                AppPrefs.PREFS.setBoolean(activity, "has_finish_video_download_guide", false);
                EventTracker.getInstance().trackEvent("click_navigation_url", null);
                // -1 is Activity.RESULT_OK, so the starting screen receives success when this one
                // finishes.
                activity.setResult(-1);
                activity.finish();
                break;
        }
    }
}
