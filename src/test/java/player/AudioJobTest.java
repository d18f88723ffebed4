package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static player.PlayJobTest.exo;
import static player.PlayJobTest.idle;
import static player.PlayJobTest.waitFor;

import android.widget.SeekBar;

import com.welvelix.thvideoplayer.ui.activity.ThVideoViewActivity;

import app.pager.VideoPlayerController;
import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;
import app.player.ui2.EqualizerSheetView;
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

/**
 * Job 3 (audio): from the player's more menu the equalizer is switched on, the bass boost and a
 * reverb set on the playing video's audio session; the sleep timer set to the end of the video stops playback
 * there.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioJobTest {
    @Test
    public void equalizerBassBoostAndSleepTimerWorkOnThePlayer() throws Exception {
        ActivityController<ThVideoViewActivity> activity = PlayJobTest.open(PlayJobTest.writeVideo("song.mp4", 600));
        ActivityVideoPlayManager manager = PlayJobTest.manager(activity);
        VideoPlayerController player = manager.playbackController;
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        waitFor(() -> player.prepared);
        EqualizerController effects = EqualizerController.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(exo(player).exoPlayer.getAudioSessionId(), effects.audioSessionId);

        // The more menu lists only what it carries out (the mini player and screenshot are on the action bar).
        screen.showMoreMenu(MoreMenuSheet.MenuType.FULL);
        for (MoreMenuSheet.MenuItem item : screen.moreMenuSheet.items) {
            assertTrue(item.type != PlayerAction.MINI_PLAYER && item.type != PlayerAction.SCREENSHOT);
        }
        screen.moreMenuSheet.dismiss();
        menuItem(screen, PlayerAction.EQUALIZER);
        waitFor(() -> screen.settingsSheet != null);
        EqualizerSheetView sheet = screen.settingsSheet;
        sheet.switchButton.setChecked(true);
        assertTrue(effects.equalizer.getEnabled());
        SeekBar bass = sheet.bassBoostSeekBar;
        bass.setProgress(600);
        shadowOf(bass).getOnSeekBarChangeListener().onProgressChanged(bass, 600, true);
        assertEquals(600, effects.bassBoost.getRoundedStrength());
        // The reverb label opens the presets; medium hall is set. A tap on the mask closes the sheet.
        sheet.reverbModeText.performClick();
        android.widget.PopupWindow reverbs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        reverbs.getContentView().findViewById(R.id.tv_medium_hall).performClick();
        assertEquals(ReverbPreset.MEDIUM_HALL, effects.reverbPreset);
        assertFalse(reverbs.isShowing());
        sheet.rootView.findViewById(R.id.equalizer_mask).performClick();
        assertEquals(android.view.View.GONE, sheet.getVisibility());

        menuItem(screen, PlayerAction.SLEEP_TIMER);
        waitFor(() -> screen.sleepTimerSheet != null);
        screen.sleepTimerSheet.endOfTrackSwitch.setChecked(true);
        assertEquals(0, player.sleepTimerMinutes);
        player.seekTo(599_000);
        player.play();
        waitFor(() -> player.sleepTimerMinutes == -1 && player.playState == PlayState.Pause);
        idle();
        assertEquals(PlayState.Pause, player.playState);
    }

    static void menuItem(FullScreenVideoController screen, PlayerAction action) {
        screen.showMoreMenu(MoreMenuSheet.MenuType.FULL);
        MoreMenuSheet menu = screen.moreMenuSheet;
        for (int i = 0; i < menu.items.size(); i++) {
            if (menu.items.get(i).type == action) {
                menu.itemViews.get(i).performClick();
            }
        }
    }
}
