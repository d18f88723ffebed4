package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static player.PlayJobTest.waitFor;

import android.content.Context;
import android.content.Intent;

import app.pager.PlayerHolder;
import app.download2.DownloadedTaskController;
import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;
import model.PlayerAction;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 1 (play), the favourite: a downloaded video playing in the player is marked as a favourite
 * from the more menu; the mark is stored with the download, the player and its menu show it.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteJobTest {
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void favouriteFromTheMoreMenuIsStoredWithTheDownload() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File video = PlayJobTest.writeVideo("holiday.mp4", 60);
        DownloadedTaskData data = new DownloadedTaskData();
        data.fileName = data.title = video.getName();
        data.filePath = video.getAbsolutePath();
        data.mimeType = "video/mp4";
        data.fileSize = video.length();
        DownloadedTaskController files = DownloadedTaskController.getInstance(app);
        long id = files.database.insert(data);
        Intent intent = new Intent(app, DownloadTaskVideoPlayerActivity.class).putExtra("task_id", id);
        PlayerHolder.instance = null;
        ActivityController<DownloadTaskVideoPlayerActivity> activity =
                Robolectric.buildActivity(DownloadTaskVideoPlayerActivity.class, intent).setup();
        ActivityVideoPlayManager manager = PlayJobTest.manager((ActivityController) activity);
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        waitFor(() -> manager.playbackController.prepared);

        AudioJobTest.menuItem(screen, PlayerAction.FAVORITE);
        assertTrue(screen.isFavorite);
        assertTrue(files.database.getTask(id).favorite);
        assertEquals(app.getString(pdownloader.social.media.saver.video.downloader.R.string.add_to_favorites_success),
                ShadowToast.getTextOfLatestToast());
    }
}
