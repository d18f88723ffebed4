package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.subtitle.opensubtitle.OpenSubtitleController;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import model.SubtitleCue;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import subtitle.SubtitleDownloadInfo;
import subtitle.SubtitleSearchItem;
import subtitle2.SubtitleFileDownloader;
import subtitle2.SubtitleParser;
import subtitleserver.SubtitleSearchServer;

/** Job 2 (subtitles): the online search finds a subtitle file, which is downloaded and parsed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubtitleSearchTest {
    private SubtitleSearchServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(OpenSubtitleController.SERVER_SETTING);
    }

    @Test
    public void searchDownloadAndParse() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File held = new File(cache, "held");
        held.mkdirs();
        Files.write(new File(held, "big_buck_bunny.en.srt").toPath(),
                "1\n00:00:02,000 --> 00:00:04,000\nA bunny\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(held, "big_buck_bunny.fr.srt").toPath(),
                "1\n00:00:02,000 --> 00:00:04,000\nUn lapin\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(held, "sintel.en.srt").toPath(),
                "1\n00:00:01,000 --> 00:00:02,000\nSintel\n".getBytes(StandardCharsets.UTF_8));
        server = new SubtitleSearchServer(held);
        System.setProperty(OpenSubtitleController.SERVER_SETTING, server.baseUrl());

        OpenSubtitleController controller = new OpenSubtitleController(null);
        List<SubtitleSearchItem> found = controller.searchSubtitles("Big Buck Bunny", "en", "all");
        assertEquals(1, found.size());
        assertEquals("big_buck_bunny.en.srt", found.get(0).fileName);
        assertEquals("en", found.get(0).language);
        assertTrue(controller.searchSubtitles("dragon", "en", "all").isEmpty());

        SubtitleDownloadInfo info = controller.getDownloadInfo(found.get(0).fileId);
        File dest = new File(cache, "subtitles/" + info.fileName);
        assertTrue(SubtitleFileDownloader.download(info.downloadUrl, dest.getPath()));
        List<SubtitleCue> cues = SubtitleParser.parseSubtitleFile(dest.getPath());
        assertEquals(1, cues.size());
        assertEquals("A bunny", cues.get(0).text);
    }

    @Test(expected = java.io.IOException.class)
    public void noServerSetFailsTheSearch() throws Exception {
        new OpenSubtitleController(null).searchSubtitles("x", "en", "all");
    }
}
