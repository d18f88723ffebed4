package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static player.PlayJobTest.exo;
import static player.PlayJobTest.idle;
import static player.PlayJobTest.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.view.View;
import android.widget.SeekBar;

import app.download2.DownloadedTaskController;
import app.pager.VideoPlayerController;
import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.welvelix.thvideoplayer.ui.view.AbLoopView;
import floating.FloatingWindowHolder;
import model.PlayState;
import model.PlaySpeedInfo;
import model.PlayerAction;
import pdownloader.social.media.saver.video.downloader.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * Job 1 (play), the action bar and the progress bar on downloaded videos opened as the Downloaded
 * tab opens them: the speed chosen in the speed popup stays for the next video; a drag plays on from
 * where it is dropped, and a finger drawn across the video seeks on, the time it showed gone once lifted; A at 10 s and B at 20 s send playback back to A; the mini-player button asks
 * for the overlay permission, then opens the floating player on the same player; mute then unmute
 * brings the sound back; after a row chosen in the playlist sheet, Previous goes back; the sheet's
 * page label reads 1/3, then 3/3 for the third video; the more menu's Rename renames the file and
 * closes its dialog while the video plays on from its place, and the player's list then plays and shows the file by its new name and path (title bar, playlist sheet); an action removed in the toolbar editor and saved leaves the action bar.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlsJobTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void chosenSpeedStaysForTheNextVideo() throws Exception {
        ActivityVideoPlayManager manager = openDownloaded("first.mp4", "second.mp4");
        VideoPlayerController player = manager.playbackController;
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        waitFor(() -> player.prepared);

        PlayJobTest.finger(item(screen, PlayerAction.SPEED));
        PlayJobTest.tap(screen.optionsSheet.speedGrid.getChildAt(PlaySpeedInfo.SPEED_1_5X.ordinal())
                .findViewById(R.id.play_speed_button));
        assertEquals(1.5f, exo(player).exoPlayer.getPlaybackParameters().speed, 0.001f);

        String firstUri = exo(player).exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString();
        int firstIndex = player.currentIndex;
        assertEquals(2, player.cursor.getCount());
        // With two downloaded videos Next is enabled at open.
        assertTrue(screen.bottomBar.nextButton.isEnabled());
        PlayJobTest.finger(screen.bottomBar.nextButton);
        // Prepared is set once the player's first ready state has re-applied the stored speed.
        waitFor(() -> player.currentIndex != firstIndex && player.prepared && exo(player).exoPlayer.getPlayWhenReady()
                && !firstUri.equals(exo(player).exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString()));
        idle();
        assertEquals(1.5f, exo(player).exoPlayer.getPlaybackParameters().speed, 0.001f);

        // The more menu's File info, an action the player hands to the activity, shows this video's details.
        AudioJobTest.menuItem(screen, PlayerAction.FILE_INFO);
        androidx.fragment.app.Fragment details = screen.fragment.requireActivity().getSupportFragmentManager()
                .findFragmentByTag("FileDetailsDialogFragment");
        assertEquals("second", ((android.widget.TextView) details.requireView().findViewById(R.id.tv_file_name)).getText().toString());

        ((androidx.fragment.app.DialogFragment) details).dismiss();
        idle();
        // The more menu's Rename renames the file and closes its dialog; the video plays on from its place.
        drag(screen, 30);
        waitFor(() -> exo(player).exoPlayer.getCurrentPosition() >= 30_000 && exo(player).exoPlayer.getPlayWhenReady());
        AudioJobTest.menuItem(screen, PlayerAction.RENAME);
        androidx.fragment.app.FragmentManager fragments = screen.fragment.requireActivity().getSupportFragmentManager();
        View rename = fragments.findFragmentByTag("RenameFileDialogFragment").requireView();
        ((android.widget.EditText) rename.findViewById(R.id.edt_rename)).setText("clip");
        PlayJobTest.finger(rename.findViewById(R.id.btn_positive));
        File second = new File(new File(screen.context.getFilesDir(), "videos"), "clip.mp4");
        waitFor(() -> second.exists() && fragments.findFragmentByTag("RenameFileDialogFragment") == null
                && "clip".equals(screen.titleBar.titleView.getText().toString()));
        // The player's list takes the new name and path: the title bar and the playlist sheet read it; the
        // sheet's first row then Next plays the renamed file, and File info reads its name.
        waitFor(() -> player.cursor.getUri(1).getPath().endsWith("clip.mp4"));
        idle();
        assertTrue(exo(player).exoPlayer.getCurrentPosition() >= 30_000 && exo(player).exoPlayer.getPlayWhenReady());
        assertEquals("clip", screen.titleBar.titleView.getText().toString());
        if (!screen.controlsVisible) {
            PlayJobTest.tap(screen.coverView);
        }
        PlayJobTest.finger(screen.playlistButton);
        waitFor(() -> screen.playlistView != null && screen.playlistView.playlistView.getChildCount() == 2);
        assertEquals("clip.mp4", ((android.widget.TextView) screen.playlistView.playlistView.getChildAt(1)
                .findViewById(R.id.item_video_name)).getText().toString());
        PlayJobTest.finger(screen.playlistView.playlistView.getChildAt(0));
        waitFor(() -> player.currentIndex == 0 && player.prepared && PlayJobTest.playing(player, "first.mp4"));
        if (!screen.controlsVisible) {
            PlayJobTest.tap(screen.coverView);
        }
        PlayJobTest.finger(screen.bottomBar.nextButton);
        waitFor(() -> player.currentIndex == 1 && player.prepared && PlayJobTest.playing(player, "clip.mp4"));
        assertEquals("clip.mp4", screen.titleBar.titleView.getText().toString());
        AudioJobTest.menuItem(screen, PlayerAction.FILE_INFO);
        details = fragments.findFragmentByTag("FileDetailsDialogFragment");
        assertEquals("clip", ((android.widget.TextView) details.requireView().findViewById(R.id.tv_file_name)).getText().toString());
        ((androidx.fragment.app.DialogFragment) details).dismiss();
        idle();

        // The more menu's Delete, once confirmed, removes the video's file with its record.
        AudioJobTest.menuItem(screen, PlayerAction.DELETE);
        PlayJobTest.finger(screen.fragment.requireActivity().getSupportFragmentManager()
                .findFragmentByTag("DeleteDownloadingTaskDialogFragment").requireView().findViewById(R.id.btn_positive));
        waitFor(() -> {
            try (app.cursor.DownloadCursor left = DownloadedTaskController.getInstance(screen.context).queryAllTasks(false)) {
                return !second.exists() && left.getCount() == 1;
            }
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRowChosenInThePlaylistThenPreviousGoesBackToTheFirstVideo() throws Exception {
        ActivityVideoPlayManager manager = openDownloaded("first.mp4", "second.mp4", "third.mp4");
        VideoPlayerController player = manager.playbackController;
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        waitFor(() -> player.prepared && exo(player).exoPlayer.getPlayWhenReady());
        if (!screen.controlsVisible) {
            PlayJobTest.tap(screen.coverView);
        }
        // The second row of the playlist sheet plays it; Previous, refreshed for it, goes back to the first.
        PlayJobTest.finger(screen.playlistButton);
        waitFor(() -> screen.playlistView != null && screen.playlistView.playlistView.getChildCount() == 3);
        assertEquals("1/3", pageLabel(screen));
        PlayJobTest.finger(screen.playlistView.playlistView.getChildAt(1));
        waitFor(() -> player.currentIndex == 1 && player.prepared && PlayJobTest.playing(player, "second.mp4"));
        if (!screen.controlsVisible) {
            PlayJobTest.tap(screen.coverView);
        }
        PlayJobTest.finger(screen.bottomBar.previousButton);
        waitFor(() -> player.currentIndex == 0 && player.prepared && PlayJobTest.playing(player, "first.mp4"));
        // A video change while the sheet is open moves the sheet's page label on.
        PlayJobTest.finger(screen.playlistButton);
        waitFor(() -> screen.playlistView.getVisibility() == View.VISIBLE);
        player.playIndex(1);
        waitFor(() -> player.currentIndex == 1 && "2".equals(screen.playlistView.currentPageView.getText().toString()));
        // The third row chosen, the sheet opened again reads 3/3.
        PlayJobTest.finger(screen.playlistView.playlistView.getChildAt(2));
        waitFor(() -> player.currentIndex == 2 && player.prepared && PlayJobTest.playing(player, "third.mp4"));
        if (!screen.controlsVisible) {
            PlayJobTest.tap(screen.coverView);
        }
        PlayJobTest.finger(screen.playlistButton);
        waitFor(() -> screen.playlistView != null && "3/3".equals(pageLabel(screen)));
    }

    /** The playlist sheet's page label as it reads, its texts left to right. */
    static String pageLabel(FullScreenVideoController screen) {
        android.view.ViewGroup bar = (android.view.ViewGroup) screen.playlistView.currentPageView.getParent();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.TextView) {
                text.append(((android.widget.TextView) bar.getChildAt(i)).getText());
            }
        }
        return text.toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void dragPlaysOnAbLoopGoesBackToAAndTheMiniPlayerButtonOpensTheFloatingPlayer() throws Exception {
        ActivityVideoPlayManager manager = openDownloaded("talk.mp4");
        VideoPlayerController player = manager.playbackController;
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        waitFor(() -> player.prepared && exo(player).exoPlayer.getPlayWhenReady());

        // A finger drawn across half the video seeks a minute on; the time shown while dragging goes once the finger lifts.
        launcher.Finger.swipeOnScreen(screen.coverView, screen.coverView.getWidth() / 2f);
        waitFor(() -> exo(player).exoPlayer.getCurrentPosition() >= 50_000 && exo(player).exoPlayer.getPlayWhenReady());
        assertEquals(View.GONE, screen.coverView.seekPreview.getVisibility());

        // A drag of the progress bar pauses while dragging and plays on from 0:10, where A is set.
        PlayJobTest.finger(item(screen, PlayerAction.AB_LOOP));
        AbLoopView loop = screen.abLoopView;
        assertTrue(launcher.Finger.above(loop, screen.actionBar) && PlayJobTest.inWindow(loop.pointAButton));
        drag(screen, 10);
        waitFor(() -> player.playState == PlayState.Playing && exo(player).exoPlayer.getPlayWhenReady());
        assertTrue(exo(player).exoPlayer.getCurrentPosition() >= 10_000);
        launcher.Finger.tap(loop.pointAButton);
        long pointA = screen.abLoopPointA;
        assertTrue(pointA >= 10_000 && pointA <= exo(player).exoPlayer.getCurrentPosition());
        drag(screen, 20);
        PlayJobTest.finger(loop.pointBButton);
        assertTrue(screen.abLoopPointB >= 20_000);
        assertEquals(pointA, player.abLoopStart);
        // Past B (a drag there: under Robolectric a pass while playing is not surely seen), playback
        // goes back to A (not to the start of a replay) and plays on.
        drag(screen, 25);
        waitFor(() -> player.seekPosition == pointA);
        assertTrue(exo(player).exoPlayer.getPlayWhenReady());
        assertEquals(pointA, player.abLoopStart);
        assertEquals(screen.abLoopPointB, player.abLoopEnd);

        // Without the overlay permission the button asks for it; with it, the floating player opens.
        ShadowSettings.setCanDrawOverlays(false);
        PlayJobTest.finger(item(screen, PlayerAction.MINI_PLAYER));
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(FloatingWindowHolder.floatingView);
        ShadowDialog.getLatestDialog().dismiss();
        ShadowSettings.setCanDrawOverlays(true);
        PlayJobTest.finger(item(screen, PlayerAction.MINI_PLAYER));
        idle();
        assertNotNull(FloatingWindowHolder.floatingView);
        assertSame(player, FloatingWindowHolder.floatingView.controller);
        assertEquals(pointA, FloatingWindowHolder.floatingView.playerView.abLoopStart);
        assertEquals(pointA, player.abLoopStart);
        // A tap on the window shows its controls; its fast-forward aims 10 s on (the seek follows
        // once the taps stop); the enlarge button makes the window larger.
        floating.player.FloatingPlayerView window = FloatingWindowHolder.floatingView.playerView;
        PlayJobTest.tap(window);
        long before = player.position;
        PlayJobTest.finger(window.forwardButton);
        assertTrue(FloatingWindowHolder.floatingView.manager.position >= before + 10_000);
        assertEquals(playback.FloatingSize.Medium, FloatingWindowHolder.floatingView.floatingSize);
        if (!window.controlsVisible) {
            PlayJobTest.tap(window);
        }
        PlayJobTest.finger(window.expandButton);
        assertEquals(playback.FloatingSize.Large, FloatingWindowHolder.floatingView.floatingSize);
        // Enlarge and shrink size the pause and fast-forward buttons as the play button.
        int large = window.playButton.getLayoutParams().width;
        assertEquals(large, window.pauseButton.getLayoutParams().width);
        assertEquals(large, window.forwardButton.getLayoutParams().width);
        if (!window.controlsVisible) {
            PlayJobTest.tap(window);
        }
        PlayJobTest.finger(window.shrinkButton);
        int small = window.playButton.getLayoutParams().width;
        assertTrue(small < large);
        assertEquals(small, window.pauseButton.getLayoutParams().width);
        assertEquals(small, window.forwardButton.getLayoutParams().width);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void muteThenUnmuteRestoresTheSoundAtEitherPhoneVolume() throws Exception {
        ActivityVideoPlayManager manager = openDownloaded("clip.mp4");
        VideoPlayerController player = manager.playbackController;
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        waitFor(() -> player.prepared);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);

        // Mute is the phone's music volume at 0: at 7 the button mutes, and the next click brings 7 back.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        PlayJobTest.finger(item(screen, PlayerAction.MUTE));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        PlayJobTest.finger(item(screen, PlayerAction.MUTE));
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(1f, exo(player).exoPlayer.getVolume(), 0f);

        // At 0 (the phone's keys) the video is muted: a click brings sound, and mute then unmute restores it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        PlayJobTest.finger(item(screen, PlayerAction.MUTE));
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue(volume > 0);
        PlayJobTest.finger(item(screen, PlayerAction.MUTE));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        PlayJobTest.finger(item(screen, PlayerAction.MUTE));
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void screenshotSavesThePictureAndRotateTurnsTheScreenAsTheVideoPlaysOn() throws Exception {
        ActivityController activity = playDownloaded(600, "scene.mp4");
        ActivityVideoPlayManager manager = PlayJobTest.manager(activity);
        VideoPlayerController player = manager.playbackController;
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        waitFor(() -> player.prepared);
        File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        PlayJobTest.finger(item(screen, PlayerAction.SCREENSHOT));
        waitFor(() -> pictures.list() != null && pictures.list().length == 1 && pictures.list()[0].startsWith("video_capture_"));

        // Rotate asks for landscape and the phone turns: the player takes the turn itself, so the
        // video plays on from its place.
        player.seekTo(42_000);
        waitFor(() -> player.position >= 42_000 && exo(player).exoPlayer.getPlayWhenReady());
        PlayJobTest.finger(item(screen, PlayerAction.ROTATE));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ((Activity) activity.get()).getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        activity.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertSame(manager, PlayJobTest.manager(activity));
        assertTrue(player.position >= 42_000 && exo(player).exoPlayer.getPlayWhenReady());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anActionRemovedInTheToolbarEditorLeavesTheActionBar() throws Exception {
        ActivityController player = playDownloaded(600, "edit.mp4");
        ActivityVideoPlayManager manager = PlayJobTest.manager(player);
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        waitFor(() -> manager.playbackController.prepared);
        assertNotNull(item(screen, PlayerAction.ROTATE));
        PlayJobTest.finger(screen.actionBar.customizeButton);
        androidx.fragment.app.FragmentActivity host = screen.fragment.requireActivity();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        player.pause().stop();
        com.welvelix.thvideoplayer.ui.activity.CustomToolbarActivity editor =
                Robolectric.buildActivity(com.welvelix.thvideoplayer.ui.activity.CustomToolbarActivity.class, asked.intent).setup().get();
        idle();
        androidx.recyclerview.widget.RecyclerView shown = editor.findViewById(R.id.rv_displayed);
        PlayJobTest.finger(shown.getChildAt(editor.displayedActions.indexOf(PlayerAction.ROTATE)).findViewById(R.id.btn_add_remove));
        PlayJobTest.finger(editor.findViewById(R.id.btn_save));
        assertTrue(editor.isFinishing());
        shadowOf(host).receiveResult(asked.intent, shadowOf(editor).getResultCode(), null);
        player.restart().resume();
        idle();
        assertNull(item(screen, PlayerAction.ROTATE));
    }

    /** An action bar button, the controls first shown by a tap on the video where they have hidden. */
    static View item(FullScreenVideoController screen, PlayerAction action) {
        if (!screen.controlsVisible) {
            PlayJobTest.tap(screen.coverView);
        }
        return screen.actionBar.itemViews.get(action);
    }

    /** Downloaded videos in the download list; the player opens the first as a tap in the Downloaded tab does. */
    static ActivityVideoPlayManager openDownloaded(String... names) throws Exception {
        return PlayJobTest.manager(playDownloaded(600, names));
    }

    static ActivityController playDownloaded(int seconds, String... names) throws Exception {
        app.db.DatabaseHelper.instance = null;
        app.pager.PlayerHolder.instance = null;
        util.ObjectCache.getInstance().remove("ab_loop_point_a");
        util.ObjectCache.getInstance().remove("ab_loop_point_b");
        DownloadedTaskController.instance = null;
        Context context = RuntimeEnvironment.getApplication();
        DownloadedTaskController files = DownloadedTaskController.getInstance(context);
        long first = -1;
        for (String name : names) {
            File video = PlayJobTest.writeVideo(name, seconds);
            DownloadedTaskData data = new DownloadedTaskData();
            // Each came with the title of its page.
            data.fileName = name;
            data.title = "Page of " + name;
            data.filePath = video.getAbsolutePath();
            data.mimeType = "video/mp4";
            data.fileSize = video.length();
            long id = files.database.insert(data);
            first = first < 0 ? id : first;
        }
        Intent intent = new Intent(context, DownloadTaskVideoPlayerActivity.class).putExtra("task_id", first);
        return Robolectric.buildActivity(DownloadTaskVideoPlayerActivity.class, intent).setup();
    }

    static void drag(FullScreenVideoController screen, int seconds) {
        SeekBar bar = screen.bottomBar.seekBar;
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(seconds);
        drag.onProgressChanged(bar, seconds, true);
        drag.onStopTrackingTouch(bar);
    }
}
