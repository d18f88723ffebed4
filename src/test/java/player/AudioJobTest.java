package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static player.PlayJobTest.exo;
import static player.PlayJobTest.idle;
import static player.PlayJobTest.waitFor;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.welvelix.thvideoplayer.ui.activity.ThVideoViewActivity;

import app.pager.VideoPlayerController;
import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;
import app.player.ui2.EqualizerSheetView;
import audio.EqualizerPreset;
import audio.ReverbPreset;
import equalizer.EqualizerController;
import model.PlayState;
import model.PlayerAction;
import pdownloader.social.media.saver.video.downloader.R;
import sheet.MoreMenuSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Job 3 (audio): from the player's more menu the equalizer is switched on, a preset and a band
 * picked by a finger in the phone window, the bass boost and a reverb set on the playing video's
 * audio session; the sleep timer set to the end of the video stops playback there, also after a pause longer than
 * the time left (its button lit until then), and play starts it again.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioJobTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void equalizerBassBoostAndSleepTimerWorkOnThePlayer() throws Exception {
        ActivityController<ThVideoViewActivity> activity = PlayJobTest.open(PlayJobTest.writeVideo("song.mp4", 600));
        ActivityVideoPlayManager manager = PlayJobTest.manager(activity);
        VideoPlayerController player = manager.playbackController;
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        waitFor(() -> player.prepared);
        EqualizerController effects = EqualizerController.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(exo(player).exoPlayer.getAudioSessionId(), effects.audioSessionId);
        // The phone's equalizer takes -15 to +15 dB a band (Robolectric's reports no range, so holds 0 dB).
        AudioEffect.class.getMethod("setParameter", int[].class, short[].class)
                .invoke(effects.equalizer, new int[] {Equalizer.PARAM_LEVEL_RANGE}, new short[] {-1500, 1500});

        // The more menu lists only what it carries out (the mini player and screenshot are on the action bar).
        more(screen);
        for (MoreMenuSheet.MenuItem item : screen.moreMenuSheet.items) {
            assertTrue(item.type != PlayerAction.MINI_PLAYER && item.type != PlayerAction.SCREENSHOT);
        }
        screen.moreMenuSheet.dismiss();
        menuItem(screen, PlayerAction.EQUALIZER);
        waitFor(() -> screen.settingsSheet != null);
        EqualizerSheetView sheet = screen.settingsSheet;
        PlayJobTest.tap(sheet.switchButton);
        assertTrue(effects.equalizer.getEnabled());
        // A finger drags the presets along until Classical lies in the window and picks it; a tap on
        // the right of the 60 Hz bar raises it, a custom setting.
        View classical = sheet.presetTabs.getTabAt(2).view;
        for (int i = 0; i < 4 && !inWindow(classical); i++) {
            swipe(sheet.presetTabs, -600);
        }
        PlayJobTest.tap(classical);
        assertEquals(EqualizerPreset.CLASSICAL, effects.preset);
        PlayJobTest.tap(sheet.band60HzSeek.getSbEqualizer(), 0.75f, 0.5f);
        assertEquals(EqualizerPreset.CUSTOM, effects.preset);
        assertEquals(0, sheet.presetTabs.getSelectedTabPosition());
        assertTrue(sheet.band60HzSeek.currentDb > 5);
        assertTrue(effects.equalizer.getBandLevel((short) 0) > 500);
        SeekBar bass = sheet.bassBoostSeekBar;
        bass.setProgress(600);
        shadowOf(bass).getOnSeekBarChangeListener().onProgressChanged(bass, 600, true);
        assertEquals(600, effects.bassBoost.getRoundedStrength());
        // The reverb label opens the presets; medium hall is set. A tap on the mask closes the sheet.
        PlayJobTest.finger(sheet.reverbModeText);
        android.widget.PopupWindow reverbs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        PlayJobTest.finger(reverbs.getContentView().findViewById(R.id.tv_medium_hall));
        assertEquals(ReverbPreset.MEDIUM_HALL, effects.reverbPreset);
        assertFalse(reverbs.isShowing());
        PlayJobTest.tap(sheet.rootView.findViewById(R.id.equalizer_mask), 0.5f, 0.1f);
        assertEquals(View.GONE, sheet.getVisibility());
        // Opened again, the sheet's 60 Hz bar stands where the finger left it, on the Custom tab.
        menuItem(screen, PlayerAction.EQUALIZER);
        waitFor(() -> screen.settingsSheet != null && screen.settingsSheet != sheet
                && screen.settingsSheet.band60HzSeek.getSbEqualizer().getProgress() > 2000);
        EqualizerSheetView again = screen.settingsSheet;
        assertTrue(again.band60HzSeek.currentDb > 5);
        assertEquals(0, again.presetTabs.getSelectedTabPosition());
        PlayJobTest.tap(again.rootView.findViewById(R.id.equalizer_mask), 0.5f, 0.1f);
        assertEquals(View.GONE, again.getVisibility());

        menuItem(screen, PlayerAction.SLEEP_TIMER);
        waitFor(() -> screen.sleepTimerSheet != null);
        PlayJobTest.tap(screen.sleepTimerSheet.endOfTrackSwitch);
        assertEquals(0, player.sleepTimerMinutes);
        // Back closes the timer's sheet and keeps the player open.
        View timer = screen.sleepTimerSheet;
        activity.get().onBackPressed();
        idle();
        assertEquals(View.GONE, timer.getVisibility());
        assertFalse(activity.get().isFinishing());
        // Dragged to 9:55, paused longer than the 5 s left, then played: it stops at its end, at 0:00.
        PlayJobTest.drag(screen.bottomBar.seekBar, 595);
        waitFor(() -> exo(player).exoPlayer.getCurrentPosition() >= 595_000);
        if (!screen.controlsVisible) {
            PlayJobTest.tap(screen.coverView);
        }
        PlayJobTest.finger(screen.bottomBar.pauseButton);
        waitFor(() -> player.playState == PlayState.Pause);
        Thread.sleep(5_500);
        if (!screen.controlsVisible) {
            PlayJobTest.tap(screen.coverView);
        }
        PlayJobTest.finger(screen.bottomBar.playButton);
        // Opened and closed as it plays on, the timer's sheet leaves its button on the action bar lit.
        waitFor(() -> player.playState == PlayState.Playing);
        PlayJobTest.finger(PlayerControlsJobTest.item(screen, PlayerAction.SLEEP_TIMER));
        activity.get().onBackPressed();
        idle();
        assertTrue(PlayerControlsJobTest.item(screen, PlayerAction.SLEEP_TIMER).isSelected());
        waitFor(() -> player.sleepTimerMinutes == -1 && player.playState == PlayState.Pause);
        idle();
        assertEquals(PlayState.Pause, player.playState);
        assertTrue(exo(player).exoPlayer.getCurrentPosition() < 1_000);
        // The timer has run out: its button on the action bar is no longer lit.
        assertFalse(PlayerControlsJobTest.item(screen, PlayerAction.SLEEP_TIMER).isSelected());
        // Play, tapped then, plays the video again from its start.
        if (!screen.controlsVisible) {
            PlayJobTest.tap(screen.coverView);
        }
        PlayJobTest.finger(screen.bottomBar.playButton);
        waitFor(() -> player.playState == PlayState.Playing && exo(player).exoPlayer.getPlayWhenReady()
                && exo(player).exoPlayer.getPlaybackState() == androidx.media3.common.Player.STATE_READY);
        assertTrue(exo(player).exoPlayer.getCurrentPosition() < 60_000);
    }

    /**
     * Back with the equalizer or the sleep timer opened from the action bar closes that sheet, not the player; a
     * sheet left open as Back leaves a background-play player keeps no later player's Back.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void backClosesTheSheetsOfTheActionBar() throws Exception {
        ActivityController<ThVideoViewActivity> activity = PlayJobTest.open(PlayJobTest.writeVideo("song.mp4", 600));
        ActivityVideoPlayManager manager = PlayJobTest.manager(activity);
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        waitFor(() -> manager.playbackController.prepared);
        for (PlayerAction action : new PlayerAction[] {PlayerAction.EQUALIZER, PlayerAction.SLEEP_TIMER}) {
            PlayJobTest.finger(PlayerControlsJobTest.item(screen, action));
            View sheet = action == PlayerAction.EQUALIZER ? screen.settingsSheet : screen.sleepTimerSheet;
            assertEquals(View.VISIBLE, sheet.getVisibility());
            activity.get().onBackPressed();
            idle();
            assertEquals(View.GONE, sheet.getVisibility());
            assertFalse(activity.get().isFinishing());
        }
        // With Background Play on, Back leaves the player at once, the timer's sheet open; the next
        // player closes at its first Back.
        menuItem(screen, PlayerAction.BACKGROUND_PLAY);
        PlayJobTest.finger(PlayerControlsJobTest.item(screen, PlayerAction.SLEEP_TIMER));
        activity.get().onBackPressed();
        assertTrue(activity.get().isFinishing());
        activity.pause().stop().destroy();
        ActivityController<ThVideoViewActivity> next = PlayJobTest.open(PlayJobTest.writeVideo("next.mp4", 600));
        ActivityVideoPlayManager nextManager = PlayJobTest.manager(next);
        waitFor(() -> nextManager.playbackController.prepared);
        next.get().onBackPressed();
        assertTrue(next.get().isFinishing());
    }

    static boolean inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] + view.getWidth() / 2 < view.getRootView().getWidth() && at[0] + view.getWidth() / 2 >= 0;
    }

    /** A finger's drag across the view's middle by dx pixels. */
    static void swipe(View view, float dx) {
        float[] at = PlayJobTest.assertInWindow(view);
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 300, at[1], 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, at[0] + 300 + dx * i / 10, at[1], 0));
        }
        // The finger stops before it lifts, so the row stays where it is dragged: a fling would go on
        // until a frame ends it, and Robolectric draws none (the next tap would only stop the fling).
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_MOVE, at[0] + 300 + dx, at[1], 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 510, MotionEvent.ACTION_UP, at[0] + 300 + dx, at[1], 0));
        PlayJobTest.idle();
    }

    /** The title bar's more button, the controls first shown by a tap on the video where they have hidden. */
    static void more(FullScreenVideoController screen) throws InterruptedException {
        java.util.ArrayList<View> more = new java.util.ArrayList<>();
        // Tapped as soon as it shows whole (the controls hide again a while later); looked up each
        // time, as the title bar builds its buttons anew.
        PlayJobTest.waitFor(() -> {
            if (!screen.controlsVisible) {
                PlayJobTest.tap(screen.coverView);
            }
            more.clear();
            screen.titleBar.findViewsWithText(more, screen.context.getString(R.string.more), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return PlayJobTest.inWindow(more.get(0));
        });
        launcher.Finger.tap(more.get(0));
    }

    public static void menuItem(FullScreenVideoController screen, PlayerAction action) throws InterruptedException {
        more(screen);
        MoreMenuSheet menu = screen.moreMenuSheet;
        for (int i = 0; i < menu.items.size(); i++) {
            if (menu.items.get(i).type == action) {
                PlayJobTest.finger(menu.itemViews.get(i));
            }
        }
    }
}
