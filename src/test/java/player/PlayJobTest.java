package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welvelix.thvideoplayer.model.UriData;
import com.welvelix.thvideoplayer.ui.activity.ThVideoViewActivity;
import com.welvelix.thvideoplayer.ui.view.LockView;

import app.pager.VideoPlayerController;
import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;
import app.player.ui2.ExoVideoView;
import model.PlayState;
import model.PlayerAction;
import model.PlaySpeedInfo;
import pdownloader.social.media.saver.video.downloader.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 1 (play): two videos open in the player as a playlist; a tap on the video shows and hides
 * the controls; Next is enabled at open; the action bar and the bottom bar read words; the lock button locks and
 * unlocks; the bottom bar pauses, seeks by a drag, goes to the next and previous video; the
 * speed reaches ExoPlayer; the screen left with Background Play off pauses the video, which plays on
 * from its place once the screen is back;
 * the repeat button reads each mode it moves to, told once a tap; the bars' words show whole, and the bottom bar's row
 * scrolls to an item out of sight, which a tap opens; the playlist sheet's rows read the videos' names; a list played
 * In order stops at its end with play shown, and plays again from its start.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayJobTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void playlistPlaysPausesSeeksAndSkips() throws Exception {
        ActivityController<ThVideoViewActivity> activity = open(writeVideo("first.mp4", 600), writeVideo("second.mp4", 600));
        ActivityVideoPlayManager manager = manager(activity);
        VideoPlayerController player = manager.playbackController;
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        // Opened and started (ExoPlayer under Robolectric may rebuffer later: no later step waits for it).
        waitFor(() -> player.prepared && exo(player).exoPlayer.getPlayWhenReady());
        assertEquals(0, player.currentIndex);
        assertEquals("first", player.title);
        assertEquals(600_000, player.duration);
        // The TV panel stays hidden while the video plays here, and no error is told.
        assertEquals(View.GONE, screen.remotePlaybackLayout.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        // The controls hide a while after play starts; a tap on the video brings them back, a second hides them.
        waitFor(() -> !screen.controlsVisible);
        tap(screen.coverView);
        assertTrue(screen.controlsVisible);
        assertEquals(View.VISIBLE, screen.bottomBar.getVisibility());
        // With two videos Next is enabled at open; the action bar reads words.
        assertTrue(screen.bottomBar.nextButton.isEnabled());
        assertEquals(activity.get().getString(R.string.th_action_ab_loop),
                ((TextView) screen.actionBar.itemViews.get(PlayerAction.AB_LOOP)).getText().toString());
        assertTrue(inWindow(screen.actionBar.itemViews.get(PlayerAction.BOOKMARK)));
        // So do the bottom bar's items and the customize button.
        assertEquals(activity.get().getString(R.string.th_action_ab_loop),
                ((TextView) screen.bottomBar.getItemView(PlayerAction.AB_LOOP)).getText().toString());
        assertEquals(activity.get().getString(R.string.th_action_edit_toolbar), ((TextView) screen.actionBar.customizeButton).getText().toString());
        // The lock button shows its art: locked, the bar hides and the art changes; unlocked, the bar is back.
        LockView lock = (LockView) screen.lockView;
        Drawable unlocked = lock.iconView.getDrawable();
        finger(lock);
        assertTrue(screen.locked);
        assertEquals(View.GONE, screen.bottomBar.getVisibility());
        assertNotEquals(unlocked.getConstantState(), lock.iconView.getDrawable().getConstantState());
        finger(lock);
        assertFalse(screen.locked);
        assertEquals(View.VISIBLE, screen.bottomBar.getVisibility());
        tap(screen.coverView);
        assertFalse(screen.controlsVisible);

        tap(screen.coverView);
        finger(screen.bottomBar.pauseButton);
        // Paused; under Robolectric ExoPlayer may be rebuffering then, and that state is handed on.
        waitFor(() -> player.playState == PlayState.Pause
                || player.playState == PlayState.Buffering && !exo(player).exoPlayer.getPlayWhenReady());
        assertFalse(exo(player).exoPlayer.getPlayWhenReady());

        // A drag of the progress bar to 0:30 seeks there.
        drag(screen.bottomBar.seekBar, 30);
        waitFor(() -> exo(player).exoPlayer.getCurrentPosition() == 30_000 && player.position == 30_000);

        manager.playbackListener.onPlaySpeedSelected(PlaySpeedInfo.SPEED_1_5X, false);
        assertEquals(1.5f, exo(player).exoPlayer.getPlaybackParameters().speed, 0.001f);

        // Played again, then the screen left (Home) with Background Play off: the video pauses where
        // it is and stays there; back on the screen it plays on from that place.
        waitFor(() -> player.playState == PlayState.Pause && screen.bottomBar.playButton.getVisibility() == View.VISIBLE);
        if (!screen.controlsVisible) {
            tap(screen.coverView);
        }
        finger(screen.bottomBar.playButton);
        waitFor(() -> exo(player).exoPlayer.getPlayWhenReady());
        activity.pause().stop();
        idle();
        assertFalse(exo(player).exoPlayer.getPlayWhenReady());
        // The playback thread takes the pause a moment later: its position settles there.
        java.util.concurrent.CountDownLatch paused = new java.util.concurrent.CountDownLatch(1);
        new android.os.Handler(exo(player).exoPlayer.getPlaybackLooper()).post(paused::countDown);
        waitFor(() -> paused.getCount() == 0);
        idle();
        long left = exo(player).exoPlayer.getCurrentPosition();
        assertTrue(left >= 30_000);
        Thread.sleep(1_000);
        idle();
        assertEquals(left, exo(player).exoPlayer.getCurrentPosition());
        activity.start().resume();
        waitFor(() -> exo(player).exoPlayer.getPlayWhenReady());
        assertTrue(exo(player).exoPlayer.getCurrentPosition() >= left);
        assertEquals(0, player.currentIndex);

        if (!screen.controlsVisible) {
            tap(screen.coverView);
        }
        finger(screen.bottomBar.nextButton);
        waitFor(() -> player.currentIndex == 1 && player.prepared && playing(player, "second.mp4"));
        assertEquals("second", player.title);
        assertNull(ShadowToast.getTextOfLatestToast());
        finger(screen.bottomBar.previousButton);
        waitFor(() -> player.currentIndex == 0 && player.prepared && playing(player, "first.mp4"));
        assertEquals("first", player.title);

        // Each tap of the repeat button moves the mode on, and the button reads it in words.
        for (int mode : new int[] {R.string.msg_repeat_single, R.string.msg_random, R.string.msg_repeat_list}) {
            int toasts = ShadowToast.shownToastCount();
            finger(screen.actionBar.repeatButton);
            assertEquals(activity.get().getString(mode), ((TextView) screen.actionBar.repeatButton).getText().toString());
            // The mode is told once a tap.
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(activity.get().getString(mode), ShadowToast.getTextOfLatestToast());
        }

        // The bars' items show their whole words; the bottom bar's row scrolls sideways, and an item
        // beyond its right edge, dragged into sight, opens its sheet at a finger's tap.
        ArrayList<View> items = new ArrayList<>(screen.bottomBar.itemViews.values());
        items.addAll(screen.actionBar.itemViews.values());
        for (View item : items) {
            if (item instanceof TextView) {
                TextView word = (TextView) item;
                assertTrue(word.getText() + " is cut", item.getWidth()
                        >= word.getPaint().measureText(word.getText().toString()) + item.getPaddingLeft() + item.getPaddingRight());
            }
        }
        View timer = screen.bottomBar.getItemView(PlayerAction.SLEEP_TIMER);
        assertFalse(inWindow(timer));
        for (int i = 0; i < 4 && !inWindow(timer); i++) {
            AudioJobTest.swipe((View) screen.bottomBar.itemsContainer.getParent(), -600);
        }
        launcher.Finger.tap(timer);
        waitFor(() -> screen.sleepTimerSheet != null);

        // The playlist sheet's rows read the videos' names (they have no title of their own).
        tap(screen.sleepTimerSheet.findViewById(R.id.timer_mask), 0.5f, 0.1f);
        if (!screen.controlsVisible) {
            tap(screen.coverView);
        }
        finger(screen.playlistButton);
        waitFor(() -> screen.playlistView != null && screen.playlistView.playlistView.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            assertEquals(i == 0 ? "first" : "second", ((TextView) screen.playlistView.playlistView.getChildAt(i)
                    .findViewById(R.id.item_video_name)).getText().toString());
        }
    }

    /** A list played In order (the saved repeat mode) stops at the end of its last video: the bar shows play, and a tap plays it again from its start. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aListPlayedInOrderToItsEndPlaysAgainFromItsStart() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("th_video_player_config", 0).edit()
                .putInt("video_play_repeat_mode", model.RepeatMode.InOrder.value).commit();
        ActivityController<ThVideoViewActivity> activity = open(writeVideo("last.mp4", 600));
        ActivityVideoPlayManager manager = manager(activity);
        VideoPlayerController player = manager.playbackController;
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        waitFor(() -> player.prepared && player.playState == PlayState.Playing);
        player.seekTo(599_000);
        waitFor(() -> player.playState == PlayState.Pause && screen.bottomBar.playButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.bottomBar.pauseButton.getVisibility());
        if (!screen.controlsVisible) {
            tap(screen.coverView);
        }
        finger(screen.bottomBar.playButton);
        androidx.media3.exoplayer.ExoPlayer exo = exo(player).exoPlayer;
        waitFor(() -> player.playState == PlayState.Playing && exo.getPlaybackState() == androidx.media3.common.Player.STATE_READY
                && exo.getPlayWhenReady() && exo.getCurrentPosition() > 0);
        assertTrue(exo.getCurrentPosition() < 60_000);
        assertEquals(0, player.currentIndex);
    }

    static ActivityController<ThVideoViewActivity> open(File... videos) {
        // A new process holds no player yet; the JVM running the tests keeps the last test's.
        app.pager.PlayerHolder.instance = null;
        ArrayList<UriData> list = new ArrayList<>();
        for (File video : videos) {
            UriData data = new UriData();
            data.uri = Uri.fromFile(video);
            list.add(data);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThVideoViewActivity.class);
        intent.putParcelableArrayListExtra("url_data_list", list);
        intent.putExtra("current_index", 0);
        intent.putExtra("secure", true);
        return Robolectric.buildActivity(ThVideoViewActivity.class, intent).setup();
    }

    /**
     * A single tap as a finger gives it: down and up on the window at the view's middle, then the
     * double-tap wait. A covered, empty or off-window view does not get it.
     */
    static void tap(View view) {
        tap(view, 0.5f, 0.5f);
    }

    /** A tap at the given parts of the view's width and height (a bar's point, a mask under a sheet). */
    static void tap(View view, float across, float down) {
        float[] at = assertInWindow(view);
        at[0] += (across - 0.5f) * view.getWidth();
        at[1] += (down - 0.5f) * view.getHeight();
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** A drag of a bar to the given progress, as its listener is told it. */
    static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        drag.onProgressChanged(bar, progress, true);
        drag.onStopTrackingTouch(bar);
    }

    /** Whether a view shows, with a size, wholly inside its window. */
    public static boolean inWindow(View view) {
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= view.getRootView().getWidth() && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    /** The view's middle in the window, once laid out; it must lie inside the window. */
    static float[] assertInWindow(View view) {
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        assertTrue(view + " at " + x + "," + y + " size " + view.getWidth() + "x" + view.getHeight(), view.isShown()
                && view.getWidth() > 0 && view.getHeight() > 0 && x < window.getWidth() && y < window.getHeight() && x >= 0 && y >= 0);
        return new float[] {x, y};
    }

    /** A finger's tap at the middle of a control shown inside its window, handed to the window. */
    public static void finger(View view) {
        assertTrue(view.toString(), inWindow(view));
        tap(view);
    }

    public static ActivityVideoPlayManager manager(ActivityController<ThVideoViewActivity> activity) throws InterruptedException {
        ThVideoViewActivity.VideoPlayerFragment fragment = (ThVideoViewActivity.VideoPlayerFragment)
                activity.get().getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
        // the player is set up once the activity's list has loaded, off the main thread
        waitFor(() -> fragment.videoPlayManager != null);
        return fragment.videoPlayManager;
    }

    static ExoVideoView exo(VideoPlayerController player) {
        return (ExoVideoView) player.localPlayer.videoPlayer;
    }

    static boolean playing(VideoPlayerController player, String file) {
        androidx.media3.exoplayer.ExoPlayer exo = exo(player).exoPlayer;
        return exo.getPlayWhenReady() && exo.getCurrentMediaItem().localConfiguration.uri.getPath().endsWith(file);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** ExoPlayer works on its own thread: the main looper runs until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < until);
            idle();
            Thread.sleep(20);
        }
    }

    /** A plain PCM WAV (a video without a picture track): ExoPlayer plays it with no codec. */
    public static File writeVideo(String name, int seconds) throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "videos");
        dir.mkdirs();
        File file = new File(dir, name);
        int rate = 8000;
        int data = rate * 2 * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(data);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }
}
