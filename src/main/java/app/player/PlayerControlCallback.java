/*
 * Handles the full-screen player's action-bar buttons: A-B repeat, saving loop points,
 * fit-to-screen scaling, equalizer, playback speed, favorites and the sleep timer. Each handler
 * reads and writes state kept on the shared controller, such as the loop points, scaled flag,
 * current speed and open sheets. Several handlers end by restarting the controller's pending hide
 * of the controls, while the sheet handlers hide the controls as their sheet opens.
 */
package app.player;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsLogger;

import com.ironsource.adqualitysdk.sdk.R;
import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;
import com.welvelix.thvideoplayer.ui.view.VideoCoverView;



import helpers.LogHolder;

import model.ActionBarTarget;
import model.ActionParams;
import model.PlaySpeedInfo;

import app.pager.VideoPlayerController;

import app.player.ui.VideoPlayerInfoProvider;

import app.ui.tasks.MultiActionTask;
import app.ui.tasks.VideoBottomBarConsumer;

import app.tracking.EventTracker;

import util.ObjectCache;
import ui.subtitle.SubtitleSheetViewManager;
import app.playerconfig.PlayerConfig;
import app.mediaui.CommonAppDelegate;

import app.player.ui2.EqualizerSheetView;
import app.player.ui2.PlaySpeedPopupView;
import app.player.ui2.SleepTimerSheet;
import app.player.ui2.VideoPlayer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class PlayerControlCallback implements ActionBarTarget {
    public final FullScreenVideoController host;

    public PlayerControlCallback(FullScreenVideoController PlayerUiController) {
        this.host = PlayerUiController;
    }

    /**
     * While either loop point is unset (negative) the click toggles the A-B panel; once both are
     * set it clears the loop and hides the panel. E.g. A=12000 with B=-1 still counts as unset.
     */
    public final void onAbRepeatClick() {
        EventTracker.getInstance().trackEvent("click_ab_repeat", null);
        FullScreenVideoController PlayerUiController = this.host;
        long pointA = PlayerUiController.abLoopPointA;
        if (pointA < 0 || PlayerUiController.abLoopPointB < 0) {
            View view = PlayerUiController.abLoopView;
            if (view == null) {
                PlayerUiController.showAbLoopView();
            } else if (view.getVisibility() == 0) {
                PlayerUiController.hideAbLoopView();
            } else {
                PlayerUiController.showAbLoopView();
            }
        } else {
            PlayerUiController.clearAbLoop();
            PlayerUiController.hideAbLoopView();
        }
        PlayerUiController.startPendingToHideControls();
    }

    /**
     * Stores both points under fixed preference keys, then has the playback callback, if there is
     * one, open the floating player (asking for the overlay permission when it is missing).
     */
    public final void saveAbLoopPoints() {
        ObjectCache preferences = ObjectCache.getInstance();
        FullScreenVideoController PlayerUiController = this.host;
        // Fixed keys mean each call overwrites the last saved pair; negative (unset) points are
        // stored as they are.
        preferences.put(PlayerUiController.abLoopPointA, "ab_loop_point_a");
        ObjectCache.getInstance().put(PlayerUiController.abLoopPointB, "ab_loop_point_b");
        if (PlayerUiController.playbackListener != null) {
            PlayerUiController.playbackListener.requestOverlayPermission();
        }
        PlayerUiController.startPendingToHideControls();
    }

    /**
     * Toggles the video between filling a width by height area and its unscaled size, going by the
     * controller's scaled flag. Translation, pivot and scale are reset first so the new factor
     * applies from a clean state, then the pivot is centred so scaling grows evenly around the
     * middle.
     */
    public final void onAdaptToScreen(int width, int height) {
        VideoCoverView coverView = this.host.coverView;
        View view = this.host.getVideoView();
        if (view == null) {
            return;
        }
        // Setting X and Y to the layout position zeroes any translation left by an earlier pan.
        view.setX((float) view.getLeft());
        view.setY((float) view.getTop());
        view.setPivotX(0.0f);
        view.setPivotY(0.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setPivotX(((float) view.getWidth()) / 2.0f);
        view.setPivotY(((float) view.getHeight()) / 2.0f);
        FullScreenVideoController PlayerUiController = this.host;
        if (!PlayerUiController.scaled) {
            VideoPlayer videoPlayer = (VideoPlayer) view;
            int videoWidth = videoPlayer.getVideoWidth();
            int videoHeight = videoPlayer.getVideoHeight();
            // A zero video size would divide by zero in the ratios, so no scale is applied, yet
            // the flag still flips to scaled.
            if (!(videoWidth == 0 || videoHeight == 0)) {
                float f;
                // The larger video-to-area ratio marks the side that limits the fitted size; the
                // factor grows the other side to fill the area, cropping the limiting one. E.g.
                // area 1000x2000, video 1920x1080: 1.92 > 0.54, so f = 2000 / (1000/1920 * 1080) =
                // 2000 / 562.5 ≈ 3.56.
                if (((float) videoWidth) / ((float) width) > ((float) videoHeight) / ((float) height)) {
                    f = ((float) height) / ((((float) width) / ((float) videoWidth)) * ((float) videoHeight));
                } else {
                    f = ((float) width) / ((((float) height) / ((float) videoHeight)) * ((float) videoWidth));
                }
                view.setScaleX(f);
                view.setScaleY(f);
            }
            this.host.scaled = true;
            AnalyticsLogger.trackWithParam("result", "adapt", EventTracker.getInstance(), "click_adapt_to_screen");
        } else {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            this.host.scaled = false;
            AnalyticsLogger.trackWithParam("result", "original", EventTracker.getInstance(), "click_adapt_to_screen");
        }
        // The cover view receives flagX before it is inverted, so successive calls pass
        // alternating values; its pan offsets are zeroed to match the reset video view.
        coverView.setMSetPivot(PlayerUiController.flagX);
        coverView.offsetX = 0.0f;
        coverView.offsetY = 0.0f;
        PlayerUiController = this.host;
        PlayerUiController.flagX ^= true;
        PlayerUiController.forEachBottomBar(new VideoBottomBarConsumer(view, 1));
        this.host.startPendingToHideControls();
    }

    /** The fit-to-screen button: the video fills the player area, or goes back to its own size. */
    public final void onActionClicked() {
        View area = this.host.videoViewLayout;
        // Skipped until layout gives the area a size, since a zero width or height would break the
        // scale ratios in onAdaptToScreen.
        if (area != null && area.getWidth() > 0 && area.getHeight() > 0) {
            onAdaptToScreen(area.getWidth(), area.getHeight());
        }
    }

    /**
     * Opens the equalizer sheet only while the fragment has an activity; the controls are hidden
     * first, and the sheet is kept on the controller with a MultiActionTask bound to this handler
     * as its dismiss callback.
     */
    public final void onEqualizerClick() {
        FullScreenVideoController PlayerUiController = this.host;
        FragmentActivity activity = PlayerUiController.fragment.getActivity();
        if (activity != null) {
            PlayerUiController.hideControls(false);
            PlayerUiController.settingsSheet = new EqualizerSheetView(activity);
            PlayerUiController.settingsSheet.setEqualizerDismissCallback(new MultiActionTask(this, 2));
            SubtitleSheetViewManager.getInstance(activity).showSheet(PlayerUiController.settingsSheet);
        }
    }

    /**
     * Creates a fresh speed popup each time, stores it on the controller and lists every
     * PlaySpeedInfo with the current speed's ordinal preselected. Selections come back as an index
     * into PlaySpeedInfo.values(), so popup positions must follow the enum's declaration order.
     */
    public final void showPlaySpeedMenu() {
        FullScreenVideoController PlayerUiController = this.host;
        PlaySpeedPopupView playSpeedPopupView = new PlaySpeedPopupView(PlayerUiController.context);
        PlayerUiController.optionsSheet = playSpeedPopupView;
        List asList = Arrays.asList(PlaySpeedInfo.values());
        int ordinal = PlayerUiController.playbackSpeed.ordinal();
        playSpeedPopupView.showSpeeds(ordinal, asList);
        Animation animation = AnimationUtils.loadAnimation(playSpeedPopupView.context, R.anim.slide_up);
        // Any running animation is cleared before the slide-up starts; with no animation loaded
        // the grid simply shows without one.
        playSpeedPopupView.speedGrid.clearAnimation();
        if (animation != null) {
            playSpeedPopupView.speedGrid.startAnimation(animation);
        }
        PlayerUiController.optionsSheet.setPlaySpeedCallback(new PlaySpeedPopupView.PlaySpeedCallback() {
            @Override
            public final void onSpeedSelected(int index) {
                PlaySpeedInfo playSpeedInfo = PlaySpeedInfo.values()[index];
                FullScreenVideoController controller = PlayerControlCallback.this.host;
                // The playback listener is told first; storing the speed on the controller
                // afterwards makes the next popup preselect it.
                controller.playbackListener.onPlaySpeedSelected(playSpeedInfo, true);
                controller.playbackSpeed = playSpeedInfo;
                VideoActionBarView actionBar = controller.actionBar;
                if (actionBar != null) {
                    String label = playSpeedInfo.label;
                    // Only the speed container's first child is relabelled, and only when it is a
                    // TextView.
                    View childAt = actionBar.speedContainer.getChildAt(0);
                    if (childAt instanceof TextView) {
                        ((TextView) childAt).setText(label);
                    }
                    actionBar.refresh();
                }
                EventTracker instance = EventTracker.getInstance();
                HashMap<String, Object> map = new HashMap<>();
                map.put("result", playSpeedInfo.label);
                instance.trackEvent("click_play_speed", map);
            }

            @Override
            public final void onDismissed() {
                FullScreenVideoController PlayerUiController = PlayerControlCallback.this.host;
                // Dropping the reference and showing the controls undoes what opening the popup
                // did.
                PlayerUiController.optionsSheet = null;
                PlayerUiController.showControls();
            }
        });
        this.host.hideControls(true);
    }

    /**
     * Looks up the media at the current playlist position and asks the configured video callbacks
     * to change its favorite state, passing a FavoriteToggleTask that carries the new state,
     * service and media. The analytics event is sent at once with source "preview", before any
     * result, and under the same name for removals as for additions.
     */
    public final void onFavoriteToggle(boolean favorite) {
        FullScreenVideoController PlayerUiController = this.host;
        ActionParams videoInfo = LogHolder.getMediaAt(PlayerUiController.playbackListener.getPlayList(), PlayerUiController.playbackListener.getCurrentIndex());
        CommonAppDelegate.VideoPlayerCallbacks favoriteService = PlayerConfig.components.videoCallbacks;
        favoriteService.onFavoriteChanged(videoInfo, favorite, new FavoriteToggleTask(this, favorite, favoriteService, videoInfo));
        EventTracker instance = EventTracker.getInstance();
        HashMap hashMap = new HashMap();
        hashMap.put("source", "preview");
        instance.trackEvent("add_video_to_favorites", hashMap);
        this.host.startPendingToHideControls();
    }

    /**
     * Opens the sleep timer sheet only when both a playback controller and an activity exist. The
     * sheet gets the controller plus a provider that reads the host's currentPosition and duration
     * fields on every call, so it sees current values rather than a copy taken at opening.
     */
    public final void onSleepTimerClick() {
        FullScreenVideoController PlayerUiController = this.host;
        VideoPlayerController player = PlayerUiController.getPlaybackController();
        if (player != null) {
            FragmentActivity activity = PlayerUiController.fragment.getActivity();
            if (activity != null) {
                PlayerUiController.hideControls(false);
                PlayerUiController.sleepTimerSheet = new SleepTimerSheet(activity);
                PlayerUiController.sleepTimerSheet.setSleepTimerController(player);
                PlayerUiController.sleepTimerSheet.setVideoPlayerInfoProvider(new VideoPlayerInfoProvider() {
                    @Override
                    public final long getCurrentPosition() {
                        return PlayerControlCallback.this.host.currentPosition;
                    }

                    @Override
                    public final long getDuration() {
                        return PlayerControlCallback.this.host.duration;
                    }
                });
                PlayerUiController.sleepTimerSheet.setTimerSheetCallback(new FinishCallback(this));
                SubtitleSheetViewManager.getInstance(activity).showSheet(PlayerUiController.sleepTimerSheet);
            }
        }
    }
}
