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
import model.PlaySpeedInfo;
import model.PlayerAction;
import model.RepeatMode;
import app.player.ui2.PlaySpeedPopupView;
import app.player.ui2.SleepTimerSheet;
import pdownloader.social.media.saver.video.downloader.R;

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
 * with the service's notification, sounding on once the player screen is left; the notification's tap shows its screen with buttons that skip to the next
 * and previous video, pause, seek, loop, set the speed and the sound, open the equalizer and the
 * timer, and go back to the video, whose picture shows as background audio ends; with Background Play on again, the
 * floating window takes over the same player with its picture, its
 * fast-forward moves the paused video on 10 s a tap, and its full screen button brings the
 * player screen back with that player at the same place. The media session's stop ends the
 * background audio.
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
        // Turned to landscape by the rotate button, the player gets it back when it leaves the background audio screen.
        PlayJobTest.finger(PlayerControlsJobTest.item(screen, PlayerAction.ROTATE));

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
        // The player screen left (Home), the video goes on sounding.
        activity.pause().stop();
        Thread.sleep(500);
        idle();
        assertTrue(PlayJobTest.exo(player).exoPlayer.getPlayWhenReady());
        activity.start().resume();

        // A tap on the notification brings the background audio screen; its controls lie in the window
        // and take a finger's taps.
        activity.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        idle();
        VideoViewFragment<?> fragment = (VideoViewFragment<?>) activity.get().getSupportFragmentManager()
                .findFragmentByTag("VIDEO_FRAGMENT");
        BackgroundAudioWidgets widgets = fragment.backgroundAudioUi.manager;
        assertEquals(View.VISIBLE, widgets.pauseButton.getVisibility());
        PlayJobTest.assertInWindow(widgets.titleBar.backButton);
        PlayJobTest.assertInWindow(widgets.titleBar.titleView);
        assertEquals("clip", widgets.titleBar.titleView.getText().toString());

        // Next and previous skip through the list; paused, a drag of the progress bar seeks to 6:03.
        PlayJobTest.tap(widgets.nextButton);
        waitFor(() -> player.currentIndex == 1 && player.prepared && PlayJobTest.playing(player, "other.mp4"));
        assertEquals("other", widgets.titleBar.titleView.getText().toString());
        PlayJobTest.tap(widgets.previousButton);
        waitFor(() -> player.currentIndex == 0 && player.prepared && PlayJobTest.playing(player, "clip.mp4"));
        PlayJobTest.tap(widgets.pauseButton);
        waitFor(() -> !PlayJobTest.exo(player).exoPlayer.getPlayWhenReady());
        android.widget.SeekBar seekBar = widgets.bookmarkSeekBar;
        PlayJobTest.assertInWindow(seekBar);
        android.widget.SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(363);
        drag.onProgressChanged(seekBar, 363, true);
        drag.onStopTrackingTouch(seekBar);
        waitFor(() -> PlayJobTest.exo(player).exoPlayer.getCurrentPosition() == 363_000 && player.position == 363_000);

        // The loop button steps through the repeat modes; speed picks 1.5X in its popup; volume brings
        // the sound (the phone's is at 0) and mutes it; the equalizer and the timer open their sheets, which a tap on their mask closes.
        for (RepeatMode mode : new RepeatMode[] {RepeatMode.RepeatSingle, RepeatMode.RANDOM, RepeatMode.RepeatList}) {
            PlayJobTest.tap(widgets.loopButton);
            assertEquals(mode, player.repeatMode);
        }
        PlayJobTest.tap(widgets.speedButton);
        PlaySpeedPopupView speeds = widgets.playlistData;
        PlayJobTest.tap(speeds.speedGrid.getChildAt(PlaySpeedInfo.SPEED_1_5X.ordinal()).findViewById(R.id.play_speed_button));
        assertNull(speeds.getParent());
        assertEquals(1.5f, PlayJobTest.exo(player).exoPlayer.getPlaybackParameters().speed, 0.001f);
        assertEquals("1.5X", ((android.widget.TextView) widgets.speedButton.getChildAt(0)).getText().toString());
        android.media.AudioManager audio = (android.media.AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE);
        PlayJobTest.tap(widgets.volumeButton);
        assertTrue(audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC) > 0);
        PlayJobTest.tap(widgets.volumeButton);
        assertEquals(0, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
        PlayJobTest.tap(widgets.equalizerButton);
        assertEquals(View.VISIBLE, widgets.equalizerSheet.getVisibility());
        PlayJobTest.tap(widgets.equalizerSheet.findViewById(R.id.equalizer_mask), 0.5f, 0.1f);
        assertEquals(View.GONE, widgets.equalizerSheet.getVisibility());
        PlayJobTest.tap(widgets.timerButton);
        android.view.ViewGroup content = activity.get().findViewById(android.R.id.content);
        SleepTimerSheet timer = (SleepTimerSheet) content.getChildAt(content.getChildCount() - 1);
        PlayJobTest.assertInWindow(timer.endOfTrackSwitch);
        PlayJobTest.tap(timer.findViewById(R.id.timer_mask));
        assertEquals(View.GONE, timer.getVisibility());

        // Back to video hides the screen and shows the player's again, with its picture: background audio ends.
        PlayJobTest.tap(widgets.audioView.backButton);
        assertFalse(fragment.backgroundPlaybackUiVisible);
        assertEquals(View.VISIBLE, fragment.playbackFullscreenView.getVisibility());
        assertTrue(showsPicture(player));
        assertFalse(player.backgroundPlayEnabled);
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.get().getRequestedOrientation());

        // Background Play on again, the mini player's window takes the video with its picture.
        AudioJobTest.menuItem(screen, PlayerAction.BACKGROUND_PLAY);
        idle();
        assertTrue(player.backgroundPlayEnabled);
        ShadowSettings.setCanDrawOverlays(true);
        PlayJobTest.finger(PlayerControlsJobTest.item(screen, PlayerAction.MINI_PLAYER));
        idle();
        FloatingVideoView floating = FloatingWindowHolder.floatingView;
        assertNotNull(floating);
        assertSame(player, floating.controller);
        // Opened on the video paused at 6:03 of its hour, the window's bar stands at a tenth, with no loading wheel.
        assertEquals(10, floating.playerView.playProgressBar.getProgress());
        assertEquals(View.GONE, floating.playerView.loadingView.getVisibility());

        activity.pause().stop().destroy();
        assertSame(floating, PlayJobTest.exo(player).getParent());
        assertTrue(showsPicture(player));

        // Its fast-forward, Next, enlarge, shrink and full screen each show their own picture.
        floating.player.FloatingPlayerView window = floating.playerView;
        java.util.Set<Integer> pictures = new java.util.HashSet<>();
        for (android.widget.ImageButton button : new android.widget.ImageButton[] {window.forwardButton,
                window.nextButton, window.expandButton, window.shrinkButton, window.fullScreenButton}) {
            pictures.add(shadowOf(button.getDrawable()).getCreatedFromResId());
        }
        assertEquals(5, pictures.size());
        // Paused at 6:03, the window's fast-forward goes to 6:13, and three quick taps on to 6:43.
        if (!window.controlView.isShown()) {
            PlayJobTest.tap(window);
        }
        PlayJobTest.finger(window.forwardButton);
        waitFor(() -> PlayJobTest.exo(player).exoPlayer.getCurrentPosition() == 373_000 && player.position == 373_000);
        if (!window.controlView.isShown()) {
            PlayJobTest.tap(window);
        }
        for (int tap = 0; tap < 3; tap++) {
            PlayJobTest.finger(window.forwardButton);
        }
        waitFor(() -> PlayJobTest.exo(player).exoPlayer.getCurrentPosition() == 403_000 && player.position == 403_000);
        assertEquals(11, window.playProgressBar.getProgress());

        if (!window.controlView.isShown()) {
            PlayJobTest.tap(window);
        }
        PlayJobTest.finger(window.fullScreenButton);
        idle();
        assertNull(FloatingWindowHolder.floatingView);
        assertEquals(403_000, player.position);
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(ThVideoViewActivity.class.getName(), back.getComponent().getClassName());
        // The screen comes back with the same player and plays the clip on from 6:43.
        ActivityVideoPlayManager again = PlayJobTest.manager(Robolectric.buildActivity(ThVideoViewActivity.class, back).setup());
        assertSame(player, again.playbackController);
        assertSame(player, PlayerHolder.getInstance().player);
        assertEquals(0, player.currentIndex);
        // Prepared is set as the kept position is sought (restorePlayback).
        waitFor(() -> player.prepared && PlayJobTest.playing(player, "clip.mp4"));
        assertTrue(PlayJobTest.exo(player).exoPlayer.getCurrentPosition() >= 403_000);
    }

    /**
     * The floating window without background audio: Next and Previous, tapped on the window, go
     * through the list with its page label; its close ends the video, and the main screen shows no
     * player bar for it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void floatingWindowSkipsAndCloses() throws Exception {
        ActivityController<com.drasavik.main.ui.activity.MainActivity> main = Robolectric.buildActivity(
                com.drasavik.main.ui.activity.MainActivity.class).setup();
        main.pause();
        VideoPlayerController player = playInWindow("first.mp4", "second.mp4");
        floating.player.FloatingPlayerView window = FloatingWindowHolder.floatingView.playerView;
        showControls(window);
        PlayJobTest.finger(window.nextButton);
        waitFor(() -> PlayJobTest.playing(player, "second.mp4") && "2/2".equals(window.progressView.getText().toString()));
        showControls(window);
        PlayJobTest.finger(window.previousButton);
        waitFor(() -> PlayJobTest.playing(player, "first.mp4") && "1/2".equals(window.progressView.getText().toString()));
        showControls(window);
        androidx.media3.exoplayer.ExoPlayer exo = PlayJobTest.exo(player).exoPlayer;
        PlayJobTest.finger(window.closeButton);
        idle();
        assertNull(FloatingWindowHolder.floatingView);
        assertEquals(androidx.media3.common.Player.STATE_IDLE, exo.getPlaybackState());
        main.resume();
        idle();
        main.get().updateVideoPlayerBar();
        assertEquals(View.GONE, main.get().videoPlayerBar.getVisibility());
    }

    /** Without background audio, the window's full screen after its Next opens the player screen on the video it plays. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void floatingFullScreenOpensTheWindowsVideo() throws Exception {
        VideoPlayerController player = playInWindow("alpha.mp4", "beta.mp4");
        floating.player.FloatingPlayerView window = FloatingWindowHolder.floatingView.playerView;
        showControls(window);
        PlayJobTest.finger(window.nextButton);
        waitFor(() -> PlayJobTest.playing(player, "beta.mp4"));
        showControls(window);
        PlayJobTest.finger(window.fullScreenButton);
        idle();
        assertNull(FloatingWindowHolder.floatingView);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoPlayerController again = PlayJobTest.manager(Robolectric.buildActivity(ThVideoViewActivity.class, back).setup()).playbackController;
        waitFor(() -> again.prepared && PlayJobTest.playing(again, "beta.mp4"));
        assertEquals(1, again.currentIndex);
    }

    /** The video view is on screen and hands its surface to the player: neither audio only nor in the background. */
    private static boolean showsPicture(VideoPlayerController player) {
        app.player.ui2.ExoVideoView video = PlayJobTest.exo(player);
        return video.isShown() && !video.audioOnly && !video.inBackground;
    }

    /** Plays the two videos on the player screen, whose Mini Player then hands the first to the floating window as the screen closes. */
    private static VideoPlayerController playInWindow(String first, String second) throws Exception {
        ActivityController<ThVideoViewActivity> activity = PlayJobTest.open(PlayJobTest.writeVideo(first, 3600),
                PlayJobTest.writeVideo(second, 3600));
        ActivityVideoPlayManager manager = PlayJobTest.manager(activity);
        VideoPlayerController player = manager.playbackController;
        waitFor(() -> player.prepared && PlayJobTest.playing(player, first));
        ShadowSettings.setCanDrawOverlays(true);
        PlayJobTest.finger(PlayerControlsJobTest.item((FullScreenVideoController) manager.widgetController, PlayerAction.MINI_PLAYER));
        idle();
        activity.pause().stop().destroy();
        return player;
    }

    private static void showControls(floating.player.FloatingPlayerView window) {
        if (!window.controlView.isShown()) {
            PlayJobTest.tap(window);
        }
    }

    /** The background audio screen's sleep timer, set to the end of the video, stops it there and its button goes dark. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void backgroundAudioTimerEndsWithTheVideo() throws Exception {
        ActivityController<ThVideoViewActivity> activity = PlayJobTest.open(PlayJobTest.writeVideo("clip.mp4", 3600));
        ActivityVideoPlayManager manager = PlayJobTest.manager(activity);
        VideoPlayerController player = manager.playbackController;
        waitFor(() -> player.prepared);
        AudioJobTest.menuItem((FullScreenVideoController) manager.widgetController, PlayerAction.BACKGROUND_PLAY);
        idle();
        VideoBackgroundPlayService service = Robolectric.buildService(VideoBackgroundPlayService.class).create().startCommand(0, 1).get();
        activity.newIntent(shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent());
        idle();
        BackgroundAudioWidgets widgets = ((VideoViewFragment<?>) activity.get().getSupportFragmentManager()
                .findFragmentByTag("VIDEO_FRAGMENT")).backgroundAudioUi.manager;
        PlayJobTest.tap(widgets.timerButton);
        android.view.ViewGroup content = activity.get().findViewById(android.R.id.content);
        SleepTimerSheet timer = (SleepTimerSheet) content.getChildAt(content.getChildCount() - 1);
        PlayJobTest.tap(timer.endOfTrackSwitch);
        PlayJobTest.tap(timer.findViewById(R.id.timer_mask));
        assertTrue(widgets.timerButton.highlighted);
        player.seekTo(3_599_000);
        waitFor(() -> player.sleepTimerMinutes == -1 && player.playState == model.PlayState.Pause);
        idle();
        assertFalse(widgets.timerButton.highlighted);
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
