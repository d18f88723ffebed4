package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static player.PlayJobTest.idle;
import static player.PlayJobTest.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import app.pager.VideoPlayerController;
import app.player.ActivityVideoPlayManager;
import app.player.BackgroundAudioFloatingManager;
import app.player.FullScreenVideoController;
import androidx.media3.common.Player;
import com.drasavik.main.ui.activity.MainActivity;
import com.welvelix.thvideoplayer.business.videoplayer.VideoBackgroundPlayService;
import com.welvelix.thvideoplayer.ui.activity.ThVideoViewActivity;
import com.welvelix.thvideoplayer.ui.view.BackgroundAudioInAppFloatingRootLayout;
import com.welvelix.thvideoplayer.ui.view.VideoPlayerBarView;
import model.PlayerAction;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/**
 * Job 4 (background play): a video sent to background audio from the more menu goes on when the
 * player is closed, and the main screen shows its in-app floating bar, which docks at a side as a
 * tab and comes back when the tab is clicked (the docking animators of the first commit run it).
 * The main screen's player bar reads position/length; its close ends the sound, the background
 * service and the in-app bar. Closed with Background Play off, a video leaves no bar.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingAudioBarTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void barDocksAtTheSideAndComesBack() throws Exception {
        // The bar's lifecycle callbacks go on this test's application, as once in a process.
        BackgroundAudioFloatingManager.INSTANCE.attached = false;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // Two videos of the Downloaded tab (not of the vault): the main screen's bar shows them.
        ActivityController<ThVideoViewActivity> activity = PlayerControlsJobTest.playDownloaded(3600, "song.mp4", "next.mp4");
        main.pause();
        ActivityVideoPlayManager manager = PlayJobTest.manager(activity);
        VideoPlayerController player = manager.playbackController;
        waitFor(() -> player.prepared);
        AudioJobTest.menuItem((FullScreenVideoController) manager.widgetController, PlayerAction.BACKGROUND_PLAY);
        idle();
        assertTrue(player.backgroundPlayEnabled);

        // The player is closed: the main screen comes back with the bar of the audio still playing.
        activity.get().finish();
        activity.pause().stop().destroy();
        main.resume();
        idle();
        BackgroundAudioFloatingManager floating = BackgroundAudioFloatingManager.INSTANCE;
        BackgroundAudioInAppFloatingRootLayout bar = floating.floatingLayout;
        assertNotNull(bar);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bar.getLayoutParams();

        // The window is its card's size, far smaller than the screen: a finger on the Downloading
        // tab outside it reaches the tab; on the card it reaches the card's pause, play and drag.
        idle();
        assertEquals(floating.contentLayout.getWidth(), bar.getWidth());
        assertEquals(floating.contentLayout.getHeight(), bar.getHeight());
        assertEquals(bar.getWidth(), floating.shadowView.getWidth());
        assertEquals(bar.getHeight(), floating.shadowView.getHeight());
        assertTrue(bar.getWidth() + "x" + bar.getHeight(), bar.getWidth() < 1080 / 2 && bar.getHeight() < 1920 / 8);
        launcher.Finger.tapOnScreen(main.get().getTabActivityDelegate().tabLayout.getTabAt(2).view);
        assertTrue(main.get().getCurrentFragment() instanceof app.browser.DownloadingListFragment);
        launcher.Finger.tapOnScreen(floating.pauseView);
        waitFor(() -> player.playState == model.PlayState.Pause && floating.playView.isShown());
        launcher.Finger.tapOnScreen(floating.playView);
        waitFor(() -> player.playState == model.PlayState.Playing && floating.pauseView.isShown());
        assertTrue(PlayJobTest.inWindow(floating.closeView));
        // Dragged across by a finger on the card, and let go short of the side, it snaps to that side.
        launcher.Finger.swipeOnScreen(floating.contentLayout, 500);
        idle1s();
        assertEquals(1080 - bar.getWidth() - bar.defaultExpandedEdgeMarginPx, params.x);

        // A finger drags the bar past the window's right side, where it docks.
        AudioJobTest.swipe(bar, bar.getResources().getDisplayMetrics().widthPixels);
        idle1s();
        assertEquals(2, bar.dockSide);
        assertEquals(8388661, params.gravity);
        assertTrue(bar.savedDocked);
        assertEquals(View.VISIBLE, bar.dockedView.getVisibility());
        assertEquals(View.GONE, bar.playerView.getVisibility());

        PlayJobTest.finger(bar.dockedView);
        idle1s();
        assertEquals(0, bar.dockSide);
        assertFalse(bar.savedDocked);
        assertEquals(View.VISIBLE, bar.playerView.getVisibility());
        assertEquals(View.GONE, bar.dockedView.getVisibility());

        // A screen opened from the main one takes the card while the audio plays; back, the main screen has it again.
        main.pause();
        ActivityController<com.drasavik.main.ui.activity.SettingActivity> settings = Robolectric.buildActivity(
                com.drasavik.main.ui.activity.SettingActivity.class).setup();
        idle();
        assertTrue(floating.attachedActivity == settings.get() && floating.floatingLayout.isAttachedToWindow());
        settings.pause().stop().destroy();
        main.resume();
        idle();
        assertTrue(floating.attachedActivity == main.get() && floating.floatingLayout.isAttachedToWindow());

        // The main screen's player bar: a tap opens the player again; its close button ends the
        // playback, and the bar goes.
        MainActivity screen = main.get();
        screen.updateVideoPlayerBar();
        assertEquals(View.VISIBLE, screen.videoPlayerBar.getVisibility());
        org.robolectric.Shadows.shadowOf(screen).clearNextStartedActivities();
        PlayJobTest.finger(screen.videoPlayerBar);
        assertTrue(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getBooleanExtra("open_as_background", false));

        // Paused from the bar by a finger, it reads the position, then the length; the floating bar
        // shows its play image. Next plays next.mp4: the bar reads its name, its time runs and
        // Previous is active.
        VideoPlayerBarView mainBar = screen.videoPlayerBar;
        PlayJobTest.tap(mainBar.pauseButton);
        waitFor(() -> player.playState == model.PlayState.Pause && floating.playView.getVisibility() == View.VISIBLE
                && floating.pauseView.getVisibility() == View.GONE);
        idle1s();
        assertEquals(VideoPlayerBarView.formatTime(player.position) + "/01:00:00", mainBar.timeView.getText().toString());
        PlayJobTest.tap(mainBar.playButton);
        waitFor(() -> player.playState == model.PlayState.Playing && mainBar.pauseButton.isShown());
        PlayJobTest.tap(mainBar.nextButton);
        waitFor(() -> PlayJobTest.playing(player, "next.mp4") && mainBar.isShown()
                && mainBar.titleView.getText().toString().startsWith("next"));
        String time = mainBar.timeView.getText().toString();
        // The bar reads the time a second apart on the looper's clock.
        waitFor(() -> {
            idle1s();
            return !time.equals(mainBar.timeView.getText().toString());
        });
        assertTrue(mainBar.previousButton.isEnabled());

        androidx.media3.exoplayer.ExoPlayer exo = PlayJobTest.exo(player).exoPlayer;
        ShadowApplication shadowApp = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        while (shadowApp.getNextStoppedService() != null) {
            // only the stops of the close are looked at
        }
        View close = screen.videoPlayerBar.findViewById(pdownloader.social.media.saver.video.downloader.R.id.iv_close);
        assertTrue(close.getWidth() > 0 && close.getHeight() > 0);
        PlayJobTest.finger(close);
        idle();
        assertEquals(null, app.pager.PlayerHolder.getInstance().player);
        assertEquals(Player.STATE_IDLE, exo.getPlaybackState());
        assertEquals(VideoBackgroundPlayService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        assertNull(floating.floatingLayout);
        assertFalse(bar.isAttachedToWindow());
        assertEquals(View.GONE, screen.videoPlayerBar.getVisibility());
    }

    /**
     * The card's own close, tapped on the screen, ends the sound, takes the card away and stops the
     * background service, whose notification goes with it: nothing is left to start the video again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void cardCloseEndsBackgroundAudio() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        BackgroundAudioFloatingManager.INSTANCE.attached = false;
        ActivityController<ThVideoViewActivity> activity = PlayerControlsJobTest.playDownloaded(600, "rain.mp4");
        main.pause();
        VideoPlayerController player = PlayJobTest.manager(activity).playbackController;
        waitFor(() -> player.prepared);
        AudioJobTest.menuItem((FullScreenVideoController) PlayJobTest.manager(activity).widgetController, PlayerAction.BACKGROUND_PLAY);
        activity.get().finish();
        activity.pause().stop().destroy();
        main.resume();
        idle();
        // The host starts the service the app asked for; its notification names the video.
        ShadowApplication shadowApp = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent started = shadowApp.getNextStartedService();
        while (!VideoBackgroundPlayService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowApp.getNextStartedService();
        }
        org.robolectric.android.controller.ServiceController<VideoBackgroundPlayService> service =
                Robolectric.buildService(VideoBackgroundPlayService.class, started).create().startCommand(0, 1);
        idle();
        android.app.NotificationManager notices = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        assertEquals("rain.mp4", Shadows.shadowOf(Shadows.shadowOf(notices).getNotification(1)).getContentTitle().toString());
        // A tap on the card's picture brings the player back on the same video, sounding on.
        Shadows.shadowOf(main.get()).clearNextStartedActivities();
        launcher.Finger.tapOnScreen(BackgroundAudioFloatingManager.INSTANCE.coverView);
        Intent open = Shadows.shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        ActivityController<ThVideoViewActivity> back = (ActivityController) Robolectric.buildActivity(
                (Class) Class.forName(open.getComponent().getClassName()), open).setup();
        assertTrue(player == PlayJobTest.manager(back).playbackController);
        waitFor(() -> PlayJobTest.playing(player, "rain.mp4") && player.backgroundPlayEnabled);
        back.get().finish();
        back.pause().stop().destroy();
        main.resume();
        // The player screen's own updates of the notification, posted on its way back, go by first.
        idle1s();
        while (shadowApp.getNextStoppedService() != null || shadowApp.getNextStartedService() != null) {
            // only the starts and stops from the close on are looked at
        }
        Shadows.shadowOf(main.get()).clearNextStartedActivities();
        androidx.media3.exoplayer.ExoPlayer exo = PlayJobTest.exo(player).exoPlayer;
        launcher.Finger.tapOnScreen(BackgroundAudioFloatingManager.INSTANCE.closeView);
        waitFor(() -> exo.getPlaybackState() == Player.STATE_IDLE);
        assertNull(app.pager.PlayerHolder.getInstance().player);
        assertNull(BackgroundAudioFloatingManager.INSTANCE.floatingLayout);
        // The app stops the service; the host ends it, and its notification goes.
        Intent stopped = shadowApp.getNextStoppedService();
        assertNotNull(stopped);
        assertEquals(VideoBackgroundPlayService.class.getName(), stopped.getComponent().getClassName());
        service.destroy();
        assertTrue(Shadows.shadowOf(notices).getAllNotifications().isEmpty());
        idle1s();
        assertNull(shadowApp.getNextStartedService());
        assertNull(Shadows.shadowOf(main.get()).getNextStartedActivity());
        assertEquals(Player.STATE_IDLE, exo.getPlaybackState());
    }

    /** A vault video in background audio: the vault's bar close ends the sound, the background service and the in-app bar. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void vaultBarCloseEndsBackgroundAudio() throws Exception {
        ActivityController<ThVideoViewActivity> list = PlayerControlsJobTest.playDownloaded(3600, "moon.mp4");
        long id = PlayJobTest.manager(list).playbackController.cursor.getLong(0);
        list.pause().stop().destroy();
        ActivityController<com.drasavik.main.ui.activity.VaultActivity> vault = Robolectric.buildActivity(
                com.drasavik.main.ui.activity.VaultActivity.class).setup();
        vault.pause();
        ActivityController<ThVideoViewActivity> activity = (ActivityController) Robolectric.buildActivity(com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity.class,
                new Intent().putExtra("task_id", id).putExtra("is_locked", true)).setup();
        ActivityVideoPlayManager manager = PlayJobTest.manager(activity);
        VideoPlayerController player = manager.playbackController;
        waitFor(() -> player.prepared);
        AudioJobTest.menuItem((FullScreenVideoController) manager.widgetController, PlayerAction.BACKGROUND_PLAY);
        activity.get().finish();
        activity.pause().stop().destroy();
        vault.resume();
        idle();
        assertNotNull(BackgroundAudioFloatingManager.INSTANCE.floatingLayout);
        ShadowApplication shadowApp = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        while (shadowApp.getNextStoppedService() != null) {
            // only the stops of the close are looked at
        }
        androidx.media3.exoplayer.ExoPlayer exo = PlayJobTest.exo(player).exoPlayer;
        PlayJobTest.finger(vault.get().playerBarView.findViewById(pdownloader.social.media.saver.video.downloader.R.id.iv_close));
        waitFor(() -> exo.getPlaybackState() == Player.STATE_IDLE);
        assertEquals(VideoBackgroundPlayService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        assertNull(BackgroundAudioFloatingManager.INSTANCE.floatingLayout);
        assertEquals(View.GONE, vault.get().playerBarView.getVisibility());
    }

    /** Played with Background Play off, paused and closed by Back, a video leaves no bar on the main screen or the vault's. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void closedWithoutBackgroundPlayLeavesNoBar() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        ActivityController<ThVideoViewActivity> activity = PlayerControlsJobTest.playDownloaded(600, "sun.mp4");
        long id = PlayJobTest.manager(activity).playbackController.cursor.getLong(0);
        closeOver(main, activity, main.get().videoPlayerBar);
        ActivityController<com.drasavik.main.ui.activity.VaultActivity> vault = Robolectric.buildActivity(
                com.drasavik.main.ui.activity.VaultActivity.class).setup();
        closeOver(vault, (ActivityController) Robolectric.buildActivity(com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity.class,
                new Intent().putExtra("task_id", id).putExtra("is_locked", true)).setup(), vault.get().playerBarView);
    }

    /** The player over a screen, paused and closed by Back: the screen below resumes, then the player goes; its bar goes with it. */
    private static void closeOver(ActivityController below, ActivityController<ThVideoViewActivity> activity, View bar) throws Exception {
        below.pause();
        ActivityVideoPlayManager manager = PlayJobTest.manager(activity);
        VideoPlayerController player = manager.playbackController;
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        waitFor(() -> player.prepared && player.duration > 0 && player.playState == model.PlayState.Playing);
        if (!screen.controlsVisible) {
            PlayJobTest.tap(screen.coverView);
        }
        PlayJobTest.finger(screen.bottomBar.pauseButton);
        waitFor(() -> player.playState == model.PlayState.Pause);
        activity.get().onBackPressed();
        assertTrue(activity.get().isFinishing());
        activity.pause();
        below.resume();
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        activity.stop().destroy();
        idle();
        assertEquals(View.GONE, bar.getVisibility());
    }

    private static void idle1s() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }
}
