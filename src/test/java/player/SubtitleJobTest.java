package player;

import android.view.View;

import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;
import app.player.ui2.SubtitleSheetView;
import app.ui.listeners.SubtitleMenuClickListener;
import com.welvelix.thvideoplayer.ui.activity.ThVideoViewActivity;
import com.welvelix.thvideoplayer.ui.view.SubtitleFileBrowserSheetView;
import model.FileEntry;
import model.SubtitleMenuItem;
import ui.subtitle.SubtitleSheetViewManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
/**
 * Job 2 (subtitles) on the player screen: the subtitle button's sheet, "select file", the file browser's
 * pick; the file is parsed and its line shows over the playing video.
 */
public class SubtitleJobTest {
    @Test
    public void fileChosenInThePlayersBrowserIsShown() throws Exception {
        File video = PlayJobTest.writeVideo("talk.mp4", 60);
        File srt = new File(video.getParentFile(), "talk.srt");
        Files.write(srt.toPath(), "1\n00:00:00,000 --> 00:00:50,000\nWelcome\n".getBytes(StandardCharsets.UTF_8));
        ActivityController<ThVideoViewActivity> activity = PlayJobTest.open(video);
        ActivityVideoPlayManager manager = PlayJobTest.manager(activity);
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        PlayJobTest.waitFor(() -> manager.playbackController.prepared);
        FullScreenVideoController.showSubtitleSheet(screen);
        SubtitleSheetView sheet = SubtitleSheetViewManager.getInstance(activity.get()).findTopSubtitleSheet();
        SubtitleMenuItem selectFile = null;
        for (Object item : sheet.adapter.items) {
            if (((SubtitleMenuItem) item).action == SubtitleMenuItem.SubtitleMenuAction.SELECT_FILE) {
                selectFile = (SubtitleMenuItem) item;
            }
        }
        new SubtitleMenuClickListener(1, sheet.adapter, selectFile).onClick(null);
        PlayJobTest.idle();
        SubtitleFileBrowserSheetView browser = (SubtitleFileBrowserSheetView) SubtitleSheetViewManager.getInstance(activity.get()).getCurrentSheet();
        FileEntry entry = new FileEntry();
        entry.name = srt.getName();
        entry.path = srt.getPath();
        SubtitleFileBrowserSheetView.handleItemClick(browser, entry);
        PlayJobTest.waitFor(() -> screen.subtitleView.getVisibility() == View.VISIBLE
                && "Welcome".equals(screen.subtitleView.firstLineView.getText().toString()));
    }
}
