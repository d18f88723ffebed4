/*
 * Checks the online subtitle search against a local SubtitleSearchServer, which serves the .srt
 * files of a folder and whose base URL reaches OpenSubtitleController through a system property.
 * One test calls the controller directly to search, fetch download info, download and parse.
 * Another drives the same search from the player's subtitle sheets, through the language picker to
 * the result list. The tests share the server field and the property, and tearDown stops the
 * server and clears the property after each test, so a test that sets neither finds no server and
 * its search throws.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.LanguageAdapter;
import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;
import app.player.ui2.SubtitleSheetView;
import app.subtitle.opensubtitle.OpenSubtitleController;
import com.drasavik.application.MainApplication;
import com.welvelix.thvideoplayer.ui.view.SubtitleLanguageSelectSheetView;
import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;
import com.welvelix.thvideoplayer.ui.view.SubtitleSearchResultSheetView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import model.SubtitleCue;
import model.SubtitleMenuItem;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import pdownloader.social.media.saver.video.downloader.R;
import subtitle.SubtitleDownloadInfo;
import subtitle.SubtitleSearchItem;
import subtitle2.SubtitleFileDownloader;
import subtitle2.SubtitleParser;
import subtitleserver.SubtitleSearchServer;
import ui.subtitle.SubtitleSheetViewManager;

/**
 * Job 2 (subtitles): the online search finds a subtitle file, which is downloaded and parsed; from the
 * player, the language picked in the search sheet's picker is the one searched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubtitleSearchTest {
    /**
     * Null unless the test started a server, so tearDown stops only a server that exists.
     */
    private SubtitleSearchServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        // System properties outlive a test in the same JVM, so clearing it keeps the URL of a
        // stopped server from leaking into the next test.
        System.clearProperty(OpenSubtitleController.SERVER_SETTING);
    }

    @Test
    public void searchDownloadAndParse() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // The server's files are named title.language.srt, and each search is checked against
        // these names: "Big Buck Bunny" in "en" matches only big_buck_bunny.en.srt, because the
        // French file differs in language and sintel differs in title.
        File held = new File(cache, "held");
        held.mkdirs();
        Files.write(new File(held, "big_buck_bunny.en.srt").toPath(),
                "1\n00:00:02,000 --> 00:00:04,000\nA bunny\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(held, "big_buck_bunny.fr.srt").toPath(),
                "1\n00:00:02,000 --> 00:00:04,000\nUn lapin\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(held, "sintel.en.srt").toPath(),
                "1\n00:00:01,000 --> 00:00:02,000\nSintel\n".getBytes(StandardCharsets.UTF_8));
        server = new SubtitleSearchServer(held);
        // Set before the first search so the controller sends its requests to this server.
        System.setProperty(OpenSubtitleController.SERVER_SETTING, server.baseUrl());

        OpenSubtitleController controller = new OpenSubtitleController(null);
        List<SubtitleSearchItem> found = controller.searchSubtitles("Big Buck Bunny", "en", "all");
        assertEquals(1, found.size());
        assertEquals("big_buck_bunny.en.srt", found.get(0).fileName);
        assertEquals("en", found.get(0).language);
        // A title matching no file gives an empty list, not an exception.
        assertTrue(controller.searchSubtitles("dragon", "en", "all").isEmpty());

        // The fileId from the search leads to the file name and URL used to download it.
        SubtitleDownloadInfo info = controller.getDownloadInfo(found.get(0).fileId);
        File dest = new File(cache, "subtitles/" + info.fileName);
        assertTrue(SubtitleFileDownloader.download(info.downloadUrl, dest.getPath()));
        // The single cue written above, 2 s to 4 s, comes back with its text.
        List<SubtitleCue> cues = SubtitleParser.parseSubtitleFile(dest.getPath());
        assertEquals(1, cues.size());
        assertEquals("A bunny", cues.get(0).text);
    }

    @Test
    @Config(application = MainApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
    public void playerSearchesOnlineInThePickedLanguage() throws Exception {
        File video = PlayJobTest.writeVideo("talk.mp4", 60);
        File held = new File(video.getParentFile(), "held");
        held.mkdirs();
        // All three files hold the same cue, so the results can be told apart only by name. Only
        // big_buck_bunny.fr.srt matches both the title and French: sintel.fr.srt has the wrong
        // title and the .en file the wrong language.
        for (String name : new String[] {"big_buck_bunny.en.srt", "big_buck_bunny.fr.srt", "sintel.fr.srt"}) {
            Files.write(new File(held, name).toPath(), "1\n00:00:02,000 --> 00:00:04,000\nA bunny\n".getBytes(StandardCharsets.UTF_8));
        }
        server = new SubtitleSearchServer(held);
        System.setProperty(OpenSubtitleController.SERVER_SETTING, server.baseUrl());
        ActivityVideoPlayManager manager = PlayJobTest.manager(PlayJobTest.open(video));
        PlayJobTest.waitFor(() -> manager.playbackController.prepared);
        PlayJobTest.finger(PlayerControlsJobTest.item((FullScreenVideoController) manager.widgetController, model.PlayerAction.SUBTITLES));
        SubtitleSheetViewManager sheets = SubtitleSheetViewManager.getInstance(RuntimeEnvironment.getApplication());
        SubtitleSheetView sheet = sheets.findTopSubtitleSheet();
        SubtitleJobTest.click(sheet, SubtitleMenuItem.SubtitleMenuAction.ONLINE_SUBTITLES);
        SubtitleOnlineSearchSheetView online = (SubtitleOnlineSearchSheetView) sheets.getCurrentSheet();
        PlayJobTest.idle();
        // Before any pick the search sheet's language is "en".
        assertEquals("en", online.getCurrentLanguage());

        // The language row opens the picker; French scrolled to, tapped and confirmed.
        PlayJobTest.finger(online.rootView.findViewById(R.id.ll_select_language));
        SubtitleLanguageSelectSheetView picker = (SubtitleLanguageSelectSheetView) sheets.getCurrentSheet();
        PlayJobTest.idle();
        // Finds the adapter position of French by its code. There is no bound check, so a list
        // without "fr" ends in an index exception.
        int french = 0;
        while (!"fr".equals(((LanguageAdapter.LanguageItem) picker.languageAdapter.items.get(french)).code)) {
            french++;
        }
        // Only rows that are laid out have a view holder, so the list scrolls to French first;
        // otherwise findViewHolderForAdapterPosition below could return null.
        picker.languageList.scrollToPosition(french);
        PlayJobTest.idle();
        PlayJobTest.finger(picker.languageList.findViewHolderForAdapterPosition(french).itemView);
        PlayJobTest.finger(picker.confirmButton);
        // Confirming closes the picker and brings back the same search sheet instance.
        PlayJobTest.waitFor(() -> sheets.getCurrentSheet() == online);
        assertEquals("fr", online.getCurrentLanguage());

        // A blank search is refused; the typed words find the server's files in French only.
        online.searchInput.setText("  ");
        PlayJobTest.finger(online.rootView.findViewById(R.id.btn_search));
        // Input of spaces only opens no result sheet; the search sheet stays on top.
        assertSame(online, sheets.getCurrentSheet());
        // A search that finds nothing says so, with Retry below, which goes back to the search.
        online.searchInput.setText("dragon");
        PlayJobTest.finger(online.rootView.findViewById(R.id.btn_search));
        SubtitleSearchResultSheetView none = (SubtitleSearchResultSheetView) sheets.getCurrentSheet();
        View retry = none.emptyView.findViewById(R.id.btn_retry);
        // Results come in asynchronously, so the test waits until the empty view's Retry button is
        // inside the window.
        PlayJobTest.waitFor(() -> PlayJobTest.inWindow(retry));
        TextView said = (TextView) ((ViewGroup) none.emptyView).getChildAt(0);
        assertTrue(PlayJobTest.inWindow(said));
        assertEquals("No subtitles found", said.getText().toString());
        int[] saidAt = new int[2];
        int[] retryAt = new int[2];
        said.getLocationInWindow(saidAt);
        retry.getLocationInWindow(retryAt);
        // The message's bottom edge lies at or above Retry's top edge, so Retry sits below the
        // message.
        assertTrue(saidAt[1] + said.getHeight() <= retryAt[1]);
        PlayJobTest.finger(retry);
        PlayJobTest.waitFor(() -> sheets.getCurrentSheet() == online);
        online.searchInput.setText("Big Buck Bunny");
        PlayJobTest.finger(online.rootView.findViewById(R.id.btn_search));
        SubtitleSearchResultSheetView results = (SubtitleSearchResultSheetView) sheets.getCurrentSheet();
        // Of the three files, only the French file with the searched title is listed.
        PlayJobTest.waitFor(() -> results.resultAdapter.items.size() == 1);
        assertEquals("big_buck_bunny.fr.srt", results.resultAdapter.items.get(0).fileName);
    }

    @Test(expected = java.io.IOException.class)
    public void noServerSetFailsTheSearch() throws Exception {
        // tearDown has cleared the server setting, so this search has no server to reach and
        // throws the IOException the test expects.
        new OpenSubtitleController(null).searchSubtitles("x", "en", "all");
    }
}
