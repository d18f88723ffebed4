package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;
import app.player.ui.SubtitleSyncDialog;
import app.player.ui2.SubtitleSheetView;
import app.download2.DownloadedTaskController;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.welvelix.thvideoplayer.ui.view.SubtitleFileBrowserSheetView;
import com.welvelix.thvideoplayer.ui.view.SubtitleStyleSheetView;
import model.FileEntry;
import model.SubtitleMenuItem;
import ui.subtitle.SubtitleSheetViewManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import pdownloader.social.media.saver.video.downloader.R;

@RunWith(RobolectricTestRunner.class)
/**
 * Job 2 (subtitles) on the player screen of a downloaded video: the subtitle button's sheet, "select
 * file", the file browser's "Select a file manually" (the storage roots) and its pick; the file is
 * parsed and its line shows over the video at its time;
 * the style sheet's colour reaches the line, the sync popup's buttons move its timing (the online
 * search: SubtitleSearchTest).
 */
public class SubtitleJobTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void fileChosenInThePlayersBrowserIsShown() throws Exception {
        File video = PlayJobTest.writeVideo("talk.mp4", 60);
        File srt = new File(video.getParentFile(), "talk.srt");
        Files.write(srt.toPath(), "1\n00:00:05,000 --> 00:00:50,000\nWelcome\n".getBytes(StandardCharsets.UTF_8));
        // Opened from the download list: the player gets its playlist after it has started.
        DownloadedTaskData data = new DownloadedTaskData();
        data.fileName = data.title = video.getName();
        data.filePath = video.getAbsolutePath();
        data.mimeType = "video/mp4";
        data.fileSize = video.length();
        long id = DownloadedTaskController.getInstance(RuntimeEnvironment.getApplication()).database.insert(data);
        app.pager.PlayerHolder.instance = null;
        ActivityController<DownloadTaskVideoPlayerActivity> activity = Robolectric.buildActivity(DownloadTaskVideoPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadTaskVideoPlayerActivity.class).putExtra("task_id", id)).setup();
        ActivityVideoPlayManager manager = PlayJobTest.manager((ActivityController) activity);
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        PlayJobTest.waitFor(() -> manager.playbackController.prepared);
        PlayJobTest.finger(PlayerControlsJobTest.item(screen, model.PlayerAction.SUBTITLES));
        SubtitleSheetView sheet = SubtitleSheetViewManager.getInstance(activity.get()).findTopSubtitleSheet();
        // The sheet sits at the window's bottom; its rows, each as tall as its content, show in it.
        PlayJobTest.idle();
        int[] at = new int[2];
        sheet.panelView.getLocationInWindow(at);
        assertEquals(sheet.getRootView().getHeight(), at[1] + sheet.panelView.getHeight());
        RecyclerView menu = sheet.rootView.findViewById(R.id.rv_subtitle_menu);
        assertEquals(sheet.adapter.getItemCount(), menu.getChildCount());
        PlayJobTest.finger(row(menu, activity.get().getString(R.string.subtitle_select_file)));
        SubtitleFileBrowserSheetView browser = (SubtitleFileBrowserSheetView) SubtitleSheetViewManager.getInstance(activity.get()).getCurrentSheet();
        // The video's folder opened in the browser: its subtitle is a row of the list, tapped by a finger.
        PlayJobTest.waitFor(() -> browser.loadingContainer.getVisibility() != View.VISIBLE);
        FileEntry folder = new FileEntry();
        folder.directory = true;
        folder.path = video.getParent();
        SubtitleFileBrowserSheetView.handleItemClick(browser, folder);
        PlayJobTest.waitFor(() -> row(browser.fileList, srt.getName()) != null);
        // "Select a file manually", whole inside the sheet and the window, lists the storage roots.
        int[] sheetAt = new int[2];
        browser.sheetContainer.getLocationInWindow(sheetAt);
        browser.footerLayout.getLocationInWindow(at);
        assertTrue(at[1] >= sheetAt[1] && at[1] + browser.footerLayout.getHeight() <= sheetAt[1] + browser.sheetContainer.getHeight());
        PlayJobTest.finger(browser.footerLayout);
        PlayJobTest.waitFor(() -> row(browser.fileList, "Internal Storage") != null);
        SubtitleFileBrowserSheetView.handleItemClick(browser, folder);
        PlayJobTest.waitFor(() -> row(browser.fileList, srt.getName()) != null);
        View file = row(browser.fileList, srt.getName());
        assertTrue(file.getHeight() < browser.fileList.getHeight());
        PlayJobTest.finger(file);
        PlayJobTest.waitFor(() -> manager.subtitleController.renderer.subtitleList != null);
        manager.playbackController.pause();
        manager.playbackController.seekTo(10_000);
        PlayJobTest.waitFor(() -> screen.subtitleView.getVisibility() == View.VISIBLE
                && "Welcome".equals(screen.subtitleView.firstLineView.getText().toString()));

        // "Subtitle style": the sheet lays out, and the colour picked there reaches the line.
        SubtitleSheetViewManager sheets = SubtitleSheetViewManager.getInstance(activity.get());
        click(sheet, SubtitleMenuItem.SubtitleMenuAction.SUBTITLE_STYLE);
        PlayJobTest.waitFor(() -> sheets.getCurrentSheet() instanceof SubtitleStyleSheetView);
        SubtitleStyleSheetView style = (SubtitleStyleSheetView) sheets.getCurrentSheet();
        PlayJobTest.idle();
        PlayJobTest.tap(style.colorContainer.getChildAt(2));
        PlayJobTest.tap(style.doneButton);
        assertEquals(SubtitleStyleSheetView.COLORS[2], screen.subtitleView.firstLineView.getCurrentTextColor());

        // "Adjust sync": the popup's increase (twice) and decrease buttons move the line's timing,
        // its close button closes it. The style sheet's done has led back to the subtitle menu.
        click(SubtitleSheetViewManager.getInstance(activity.get()).findTopSubtitleSheet(), SubtitleMenuItem.SubtitleMenuAction.ADJUST_SYNC);
        PlayJobTest.waitFor(() -> screen.fragment.getChildFragmentManager().findFragmentByTag("SubtitleSyncDialog") != null);
        SubtitleSyncDialog sync = (SubtitleSyncDialog) screen.fragment.getChildFragmentManager().findFragmentByTag("SubtitleSyncDialog");
        PlayJobTest.idle();
        View increase = sync.requireView().findViewById(R.id.btn_increase);
        assertTrue(increase.getWidth() > 0 && ((ImageView) increase).getDrawable() != null);
        PlayJobTest.finger(increase);
        PlayJobTest.finger(increase);
        PlayJobTest.finger(sync.requireView().findViewById(R.id.btn_decrease));
        assertEquals(0.1f, manager.subtitleController.renderer.syncOffset, 0.001f);
        assertEquals("+0.1", sync.syncValueView.getText().toString());
        PlayJobTest.finger(sync.requireView().findViewById(R.id.btn_close));
        PlayJobTest.idle();
        assertTrue(sync.isRemoving() || !sync.isAdded());
    }

    /** The row of a list that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        PlayJobTest.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static void click(SubtitleSheetView sheet, SubtitleMenuItem.SubtitleMenuAction action) {
        for (Object item : sheet.adapter.items) {
            if (((SubtitleMenuItem) item).action == action) {
                PlayJobTest.finger(row(sheet.rootView.findViewById(R.id.rv_subtitle_menu), ((SubtitleMenuItem) item).title));
            }
        }
        PlayJobTest.idle();
    }
}
