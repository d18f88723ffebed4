package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static player.PlayJobTest.idle;
import static player.PlayJobTest.waitFor;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;

import com.welvelix.thvideoplayer.business.videoplayer.VideoBackgroundPlayService;
import com.welvelix.thvideoplayer.ui.activity.ThVideoViewActivity;

import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;
import app.player.ActivityVideoPlayManager;
import app.player.BackgroundAudioWidgets;
import app.player.FullScreenVideoController;
import app.player.MediaSessionCallback;
import app.player.ui2.FloatingVideoView;
import app.ui2.VideoViewFragment;
import floating.FloatingWindowHolder;
import model.PlayerAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/**
 * Job 4 (background and floating play): from the more menu the video goes on as background audio
 * with the service's notification, whose tap shows its screen with buttons that pause, play, skip
 * to the next and previous video and seek; the floating window takes over the same player, and
 * its full screen button brings the player screen back with that player at the same place. The
 * media session's stop ends the background audio.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundFloatingJobTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void backgroundAudioThenFloatingWindowThenFullPlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An hour each: the test's audio sink takes ExoPlayer's whole buffer (up to 50 s) a tick, so
        // under load a short video ends between the steps.
        ActivityController<ThVideoViewActivity> activity = PlayJobTest.open(PlayJobTest.writeVideo("clip.mp4", 3600),
                PlayJobTest.writeVideo("other.mp4", 3600));
        ActivityVideoPlayManager manager = PlayJobTest.manager(activity);
        VideoPlayerController player = manager.playbackController;
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        waitFor(() -> player.prepared);

        AudioJobTest.menuItem(screen, PlayerAction.BACKGROUND_PLAY);
        idle();
        assertTrue(player.backgroundPlayEnabled);
        assertSame(player, PlayerHolder.getInstance().player);
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !VideoBackgroundPlayService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(started);
        VideoBackgroundPlayService service = Robolectric.buildService(VideoBackgroundPlayService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals("clip", shadowOf(notification).getContentTitle().toString());

        // A tap on the notification brings the background audio screen, whose buttons pause and play.
        activity.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        idle();
        BackgroundAudioWidgets widgets = ((VideoViewFragment<?>) activity.get().getSupportFragmentManager()
                .findFragmentByTag("VIDEO_FRAGMENT")).backgroundAudioUi.manager;
        assertEquals(View.VISIBLE, widgets.pauseButton.getVisibility());
        widgets.pauseButton.performClick();
        waitFor(() -> !PlayJobTest.exo(player).exoPlayer.getPlayWhenReady());
        assertEquals(View.VISIBLE, widgets.playButton.getVisibility());
        widgets.playButton.performClick();
        waitFor(() -> PlayJobTest.exo(player).exoPlayer.getPlayWhenReady());

        // Next and previous skip through the list; paused, a drag of the progress bar seeks to 6:03.
        assertTrue(widgets.nextButton.getWidth() > 0 && widgets.previousButton.getWidth() > 0);
        widgets.nextButton.performClick();
        waitFor(() -> player.currentIndex == 1 && player.prepared && PlayJobTest.playing(player, "other.mp4"));
        widgets.previousButton.performClick();
        waitFor(() -> player.currentIndex == 0 && player.prepared && PlayJobTest.playing(player, "clip.mp4"));
        widgets.pauseButton.performClick();
        waitFor(() -> !PlayJobTest.exo(player).exoPlayer.getPlayWhenReady());
        android.widget.SeekBar seekBar = widgets.bookmarkSeekBar;
        android.widget.SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(363);
        drag.onProgressChanged(seekBar, 363, true);
        drag.onStopTrackingTouch(seekBar);
        waitFor(() -> PlayJobTest.exo(player).exoPlayer.getCurrentPosition() == 363_000 && player.position == 363_000);

        ShadowSettings.setCanDrawOverlays(true);
        manager.playbackListener.requestOverlayPermission();
        idle();
        FloatingVideoView floating = FloatingWindowHolder.floatingView;
        assertNotNull(floating);
        assertSame(player, floating.controller);

        activity.pause().stop().destroy();

        floating.openFullScreen();
        idle();
        assertNull(FloatingWindowHolder.floatingView);
        assertEquals(363_000, player.position);
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(ThVideoViewActivity.class.getName(), back.getComponent().getClassName());
        // The screen comes back with the same player and plays the clip on from 6:03.
        ActivityVideoPlayManager again = PlayJobTest.manager(Robolectric.buildActivity(ThVideoViewActivity.class, back).setup());
        assertSame(player, again.playbackController);
        assertSame(player, PlayerHolder.getInstance().player);
        assertEquals(0, player.currentIndex);
        waitFor(() -> PlayJobTest.playing(player, "clip.mp4"));
        assertTrue(PlayJobTest.exo(player).exoPlayer.getCurrentPosition() >= 363_000);
    }

    @Test
    public void sessionStopEndsTheBackgroundAudio() throws Exception {
        ActivityVideoPlayManager manager = PlayJobTest.manager(PlayJobTest.open(PlayJobTest.writeVideo("song.mp4", 3600)));
        VideoPlayerController player = manager.playbackController;
        waitFor(() -> player.prepared);
        AudioJobTest.menuItem((FullScreenVideoController) manager.widgetController, PlayerAction.BACKGROUND_PLAY);
        idle();
        VideoBackgroundPlayService service = Robolectric.buildService(VideoBackgroundPlayService.class).create().startCommand(0, 1).get();
        waitFor(() -> player.backgroundPlayEnabled && PlayJobTest.playing(player, "song.mp4"));
        // A headset's or the lock screen's stop, as the system hands it to the session's callback.
        new MediaSessionCallback(service).onStop();
        waitFor(() -> !PlayJobTest.exo(player).exoPlayer.getPlayWhenReady());
        assertFalse(player.backgroundPlayEnabled);
    }
}
