package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.welvelix.thvideoplayer.model.SubtitleSettingsInfo;
import com.welvelix.thvideoplayer.ui.view.SubtitleTextView;
import subtitle2.SubtitleController;
import subtitle2.SubtitleRenderer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 2 (subtitles), the rules below the screen: a subtitle file picked for a video is shown in time with the
 * video's position, cleared between cues, and loaded again when the same video is opened later.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitleShownTest {
    @Test
    public void pickedFileIsShownInTimeAndRememberedForTheVideo() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File srt = new File(activity.getCacheDir(), "movie.en.srt");
        Files.write(srt.toPath(), ("1\n00:00:01,000 --> 00:00:03,000\nHello there\n\n"
                + "2\n00:00:06,000 --> 00:00:08,000\nGoodbye\n").getBytes(StandardCharsets.UTF_8));
        String video = new File(activity.getCacheDir(), "movie.mp4").getPath();

        SubtitleController subtitles = open(activity, video);
        // The file browser hands the picked file to the player's subtitle controller.
        subtitles.applySubtitle(srt.getPath(), null, null);
        SubtitleRenderer renderer = subtitles.renderer;
        assertTrue(loaded(renderer));
        SubtitleTextView view = subtitles.subtitleView;

        renderer.updateForPosition(2_000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Hello there", view.firstLineView.getText().toString());
        renderer.updateForPosition(4_500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view.getVisibility());
        renderer.updateForPosition(7_000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Goodbye", view.firstLineView.getText().toString());

        // The same video opened again gets its subtitle without a new pick.
        SubtitleController reopened = open(activity, video);
        reopened.updateForVideo(video);
        assertTrue(loaded(reopened.renderer));
        assertEquals(srt.getPath(), reopened.renderer.loadedPath);
    }

    @Test
    public void syncOffsetShiftsTheCuesAndTurningOffIsRemembered() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File srt = new File(activity.getCacheDir(), "clip.srt");
        Files.write(srt.toPath(), "1\n00:00:01,000 --> 00:00:02,000\nEarly\n".getBytes(StandardCharsets.UTF_8));
        String video = new File(activity.getCacheDir(), "clip.mp4").getPath();
        SubtitleController subtitles = open(activity, video);
        subtitles.applySubtitle(srt.getPath(), null, null);
        assertTrue(loaded(subtitles.renderer));

        // Subtitles 1.5 s late: at 3 s the cue of 1-2 s shows.
        subtitles.setSyncOffset(1.5f);
        subtitles.renderer.updateForPosition(3_000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Early", subtitles.subtitleView.firstLineView.getText().toString());

        // No language: subtitles go off for this video, and stay off when it is opened again. The
        // pick is stored first, as it is by the time a user turns subtitles off.
        long picked = System.currentTimeMillis() + 10000;
        while (subtitles.repository.store.getSettings(video) == null && System.currentTimeMillis() < picked) {
            Thread.sleep(20);
        }
        subtitles.applySubtitle("", null, null);
        assertTrue(!subtitles.enabled);
        long stored = System.currentTimeMillis() + 10000;
        SubtitleSettingsInfo settings = subtitles.repository.store.getSettings(video);
        while ((settings == null || settings.enabled) && System.currentTimeMillis() < stored) {
            Thread.sleep(20);
            settings = subtitles.repository.store.getSettings(video);
        }
        SubtitleController reopened = open(activity, video);
        reopened.updateForVideo(video);
        long until = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(null, reopened.renderer.subtitleList);
    }

    /** As the player screen binds them: the controller, the subtitle view and its renderer. */
    private static SubtitleController open(Activity activity, String video) {
        SubtitleController subtitles = new SubtitleController();
        subtitles.subtitleView = new SubtitleTextView(activity, null);
        subtitles.renderer = new SubtitleRenderer(subtitles.subtitleView);
        subtitles.videoPath = video;
        return subtitles;
    }

    private static boolean loaded(SubtitleRenderer renderer) throws InterruptedException {
        long until = System.currentTimeMillis() + 30000;
        while ((renderer.subtitleList == null || !renderer.enabled) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return renderer.subtitleList != null && !renderer.subtitleList.isEmpty();
    }
}
