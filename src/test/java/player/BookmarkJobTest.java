package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.SeekBar;

import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;
import com.welvelix.thvideoplayer.ui.activity.ThVideoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Job 1 (play), bookmarks: the action bar's bookmark button opens the sheet, whose add button lists
 * the position; its play/pause button pauses; a drag of the sheet's bar, which spans the video,
 * seeks to that point.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkJobTest {
    @Test
    public void positionBookmarkedFromTheSheetIsListed() throws Exception {
        ActivityController<ThVideoViewActivity> activity = PlayJobTest.open(PlayJobTest.writeVideo("lecture.mp4", 120));
        ActivityVideoPlayManager manager = PlayJobTest.manager(activity);
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        PlayJobTest.waitFor(() -> manager.playbackController.prepared);
        screen.actionBar.bookmarkButton.performClick();
        PlayJobTest.idle();
        screen.bookmarkSheet.findViewById(R.id.btn_add_bookmark).performClick();
        PlayJobTest.idle();
        assertEquals(1, screen.bookmarkSheet.bookmarkAdapter.getItemCount());
        assertEquals(1, screen.bookmarkSheet.bookmarkList.getChildCount());

        // The sheet's play/pause button pauses, and then shows the play art.
        ImageView playPause = screen.bookmarkSheet.playPauseButton;
        assertTrue(playPause.getWidth() > 0);
        assertEquals(R.drawable.ic_movie_pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        playPause.performClick();
        PlayJobTest.waitFor(() -> !PlayJobTest.exo(manager.playbackController).exoPlayer.getPlayWhenReady());
        PlayJobTest.idle();
        assertEquals(R.drawable.ic_movie_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        SeekBar bar = screen.bookmarkSheet.bookmarkSeekBar;
        assertEquals(120, bar.getMax());
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(110);
        drag.onProgressChanged(bar, 110, true);
        assertEquals("01:50", screen.bookmarkSheet.currentTimeView.getText().toString());
        drag.onStopTrackingTouch(bar);
        PlayJobTest.waitFor(() -> PlayJobTest.exo(manager.playbackController).exoPlayer.getCurrentPosition() == 110_000
                && manager.playbackController.position == 110_000);
    }
}
