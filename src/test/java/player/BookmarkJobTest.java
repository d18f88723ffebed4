package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;
import com.welvelix.thvideoplayer.ui.activity.ThVideoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Job 1 (play), bookmarks: the action bar's bookmark button opens the sheet, whose add button lists
 * the position; its play/pause button pauses; a drag of the sheet's bar, which spans the video,
 * seeks to that point. The row's rename and delete images and the clear-all dialog's worded buttons
 * do their jobs. Each video of the list shows its own marks. Back closes the sheet, not the player.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkJobTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void positionBookmarkedFromTheSheetIsListed() throws Exception {
        ActivityController<ThVideoViewActivity> activity = PlayJobTest.open(PlayJobTest.writeVideo("lecture.mp4", 120),
                PlayJobTest.writeVideo("other.mp4", 120));
        ActivityVideoPlayManager manager = PlayJobTest.manager(activity);
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        PlayJobTest.waitFor(() -> manager.playbackController.prepared);
        if (!screen.controlsVisible) {
            PlayJobTest.tap(screen.coverView);
        }
        PlayJobTest.finger(screen.actionBar.bookmarkButton);
        PlayJobTest.idle();
        PlayJobTest.finger(screen.bookmarkSheet.findViewById(R.id.btn_add_bookmark));
        PlayJobTest.idle();
        assertEquals(1, screen.bookmarkSheet.bookmarkAdapter.getItemCount());
        assertEquals(1, screen.bookmarkSheet.bookmarkList.getChildCount());

        // The sheet's play/pause button pauses, and then shows the play art.
        ImageView playPause = screen.bookmarkSheet.playPauseButton;
        assertTrue(playPause.getWidth() > 0);
        assertEquals(R.drawable.ic_movie_pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        PlayJobTest.waitFor(() -> screen.playState == model.PlayState.Playing);
        PlayJobTest.finger(playPause);
        PlayJobTest.waitFor(() -> !PlayJobTest.exo(manager.playbackController).exoPlayer.getPlayWhenReady()
                && screen.playState == model.PlayState.Pause);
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

        // the row's rename image asks for a name; a second bookmark is deleted from its row
        View row = screen.bookmarkSheet.bookmarkList.getChildAt(0);
        PlayJobTest.finger(shown(row.findViewById(R.id.iv_rename)));
        PlayJobTest.idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_bookmark_name)).setText("Intro");
        assertEquals(activity.get().getString(R.string.ok), ((Button) shown(rename.findViewById(R.id.btn_ok))).getText().toString());
        PlayJobTest.finger(rename.findViewById(R.id.btn_ok));
        PlayJobTest.idle();
        assertEquals("Intro", screen.bookmarkSheet.bookmarkAdapter.bookmarks.get(0).name);
        PlayJobTest.finger(screen.bookmarkSheet.findViewById(R.id.btn_add_bookmark));
        PlayJobTest.idle();
        assertEquals(2, screen.bookmarkSheet.bookmarkAdapter.getItemCount());
        PlayJobTest.finger(shown(screen.bookmarkSheet.bookmarkList.getChildAt(1).findViewById(R.id.iv_clear)));
        PlayJobTest.idle();
        assertEquals(1, screen.bookmarkSheet.bookmarkAdapter.getItemCount());

        // The sheet closed, Next shows the other video's marks (none), Previous this one's again.
        PlayJobTest.tap(screen.bookmarkSheet.findViewById(R.id.bookmark_mask), 0.5f, 0.1f);
        assertTrue(screen.actionBar.bookmarkHighlighted);
        PlayJobTest.finger(screen.bottomBar.nextButton);
        PlayJobTest.waitFor(() -> PlayJobTest.playing(manager.playbackController, "other.mp4") && manager.playbackController.prepared);
        assertTrue(screen.bookmarks.isEmpty() && screen.coverView.bookmarks.isEmpty());
        assertFalse(screen.actionBar.bookmarkHighlighted);
        if (!screen.controlsVisible) {
            PlayJobTest.tap(screen.coverView);
        }
        PlayJobTest.finger(screen.bottomBar.previousButton);
        PlayJobTest.waitFor(() -> PlayJobTest.playing(manager.playbackController, "lecture.mp4") && manager.playbackController.prepared);
        assertEquals(1, screen.coverView.bookmarks.size());
        assertTrue(screen.actionBar.bookmarkHighlighted);
        if (!screen.controlsVisible) {
            PlayJobTest.tap(screen.coverView);
        }
        PlayJobTest.finger(screen.actionBar.bookmarkButton);
        PlayJobTest.idle();

        // clear all asks first: its Delete button empties the sheet
        PlayJobTest.finger(screen.bookmarkSheet.findViewById(R.id.btn_clear_all));
        PlayJobTest.idle();
        Button delete = ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete);
        assertEquals(activity.get().getString(R.string.delete), shown(delete).getText().toString());
        PlayJobTest.finger(delete);
        PlayJobTest.idle();
        assertEquals(0, screen.bookmarkSheet.bookmarkAdapter.getItemCount());
        // Back closes the sheet, not the player.
        View sheet = screen.bookmarkSheet;
        activity.get().onBackPressed();
        PlayJobTest.idle();
        assertEquals(View.GONE, sheet.getVisibility());
        assertFalse(activity.get().isFinishing());
    }

    /** A control a user taps: shown, with a size, and a word or an image. */
    public static <V extends View> V shown(V control) {
        assertTrue(control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue(control instanceof android.widget.TextView ? ((android.widget.TextView) control).getText().length() > 0
                : ((android.widget.ImageView) control).getDrawable() != null);
        return control;
    }
}
