package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welvelix.thvideoplayer.model.SubtitleSettingsInfo;
import com.welvelix.thvideoplayer.model.SubtitleStyle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import subtitle2.SubtitleManager;
import subtitle2.SubtitleSaveTask;

/** Job 2 (subtitles): the subtitle chosen for a video and its style are kept for that video. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleSettingsTest {

    @Test
    public void chosenSubtitleAndStyleAreRememberedPerVideo() {
        SubtitleManager manager = new SubtitleManager();
        assertNull(manager.store.getSettings("/videos/a.mp4"));

        SubtitleStyle style = new SubtitleStyle();
        style.textColor = 0xFFFFEB3B;
        style.textSize = 22f;
        new SubtitleSaveTask(manager, "/videos/a.mp4", "/subs/a.en.srt", style).run();
        SubtitleSettingsInfo saved = manager.store.getSettings("/videos/a.mp4");
        assertEquals("/subs/a.en.srt", saved.language);
        assertTrue(saved.enabled);
        assertEquals(0xFFFFEB3B, saved.style.textColor);
        assertEquals(22f, saved.style.textSize, 0.001f);

        // Choosing another file for the same video replaces the first; other videos keep none.
        new SubtitleSaveTask(manager, "/videos/a.mp4", "/subs/a.fr.srt", new SubtitleStyle()).run();
        assertEquals("/subs/a.fr.srt", manager.store.getSettings("/videos/a.mp4").language);
        assertNull(manager.store.getSettings("/videos/b.mp4"));
    }
}
