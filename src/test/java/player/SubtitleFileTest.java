/*
 * Robolectric tests that write subtitle text to the app's cache directory and pass its path to
 * SubtitleParser.parseSubtitleFile. They check the cue count, start and end times in milliseconds,
 * and text for SRT and VTT files, and an empty list for a missing file or an unrecognized one. A
 * plain Application is configured in place of the app's own.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import model.SubtitleCue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import subtitle2.SubtitleParser;

/** Job 2 (subtitles): a subtitle file the user picks is parsed into timed cues. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubtitleFileTest {

    /**
     * Writes the text as UTF-8 under the given name and returns the file, replacing any earlier
     * file of that name.
     */
    private File write(String name, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void srtAndVttFilesGiveTimedCues() throws Exception {
        // SRT times put a comma before the milliseconds: 00:01:02,000 is 62 s, or 62000 ms. The
        // two text lines of cue 1 are kept joined by a newline.
        File srt = write("movie.srt", "1\n00:00:01,500 --> 00:00:03,000\nHello\nthere\n\n2\n00:01:02,000 --> 00:01:04,250\nBye\n");
        List<SubtitleCue> cues = SubtitleParser.parseSubtitleFile(srt.getPath());
        assertEquals(2, cues.size());
        assertEquals(1500, cues.get(0).startMs);
        assertEquals(3000, cues.get(0).endMs);
        assertEquals("Hello\nthere", cues.get(0).text);
        assertEquals(62000, cues.get(1).startMs);
        assertEquals(64250, cues.get(1).endMs);

        // VTT starts with a WEBVTT header line and puts a dot before the milliseconds:
        // 00:00:07.500 gives 7500.
        File vtt = write("movie.vtt", "WEBVTT\n\n00:00:05.000 --> 00:00:07.500\nVTT line\n\n00:00:08.000 --> 00:00:09.000\n<i>Styled</i>\n");
        List<SubtitleCue> vttCues = SubtitleParser.parseSubtitleFile(vtt.getPath());
        assertEquals(2, vttCues.size());
        assertEquals(5000, vttCues.get(0).startMs);
        assertEquals(7500, vttCues.get(0).endMs);
        assertEquals("VTT line", vttCues.get(0).text);
        // A cue in a style tag is shown without the tag.
        assertEquals("Styled", vttCues.get(1).text);
    }

    @Test
    public void missingOrUnknownFileGivesNoCues() throws Exception {
        // A path to no file returns an empty list, not an exception.
        assertTrue(SubtitleParser.parseSubtitleFile("/no/such/file.srt").isEmpty());
        // The body is valid SRT but the name ends in .txt, and the parser returns no cues, so the
        // content alone does not make a file parsed.
        File txt = write("notes.txt", "1\n00:00:01,000 --> 00:00:02,000\nx\n");
        assertTrue(SubtitleParser.parseSubtitleFile(txt.getPath()).isEmpty());
    }
}
