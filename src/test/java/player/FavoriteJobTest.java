package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static player.PlayJobTest.waitFor;

import android.content.Context;
import android.content.Intent;

import app.dao.DownloadedTaskDao;
import app.download2.DownloadedTaskController;
import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;
import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;
import model.PlayerAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 1 (play), the favourite: a downloaded video playing in the player is marked as a favourite
 * from the more menu; the mark is stored with the download, the player and its menu show it. The
 * next video shows its own state, the bottom bar's Favorite item too, and back on the favourite a tap
 * on that item takes it out; opened from the Favorites album, the player's entry takes it out.
 * Recently played lists the video played last first.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteJobTest {
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void favouriteFromTheMoreMenuIsStoredWithTheDownload() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<DownloadTaskVideoPlayerActivity> activity = PlayerControlsJobTest.playDownloaded(60, "holiday.mp4", "beach.mp4");
        DownloadedTaskController files = DownloadedTaskController.getInstance(app);
        ActivityVideoPlayManager manager = PlayJobTest.manager((ActivityController) activity);
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        waitFor(() -> manager.playbackController.prepared);
        long id = manager.playbackController.cursor.getLong(0);

        AudioJobTest.menuItem(screen, PlayerAction.FAVORITE);
        assertTrue(screen.isFavorite);
        assertTrue(files.database.getTask(id).favorite);
        assertEquals(app.getString(pdownloader.social.media.saver.video.downloader.R.string.add_to_favorites_success),
                ShadowToast.getTextOfLatestToast());
        // Next: the other video shows its own state, not a favourite.
        if (!screen.controlsVisible) {
            PlayJobTest.tap(screen.coverView);
        }
        assertTrue(screen.bottomBar.getItemView(PlayerAction.FAVORITE).isSelected());
        PlayJobTest.finger(screen.bottomBar.nextButton);
        waitFor(() -> PlayJobTest.playing(manager.playbackController, "beach.mp4") && manager.playbackController.prepared);
        assertFalse(screen.isFavorite);
        assertFalse(screen.bottomBar.getItemView(PlayerAction.FAVORITE).isSelected());
        // Previous: the favourite's bottom bar item is marked again, and a tap on it takes it out once.
        if (!screen.controlsVisible) {
            PlayJobTest.tap(screen.coverView);
        }
        PlayJobTest.finger(screen.bottomBar.previousButton);
        waitFor(() -> PlayJobTest.playing(manager.playbackController, "holiday.mp4") && manager.playbackController.prepared);
        assertTrue(screen.isFavorite);
        assertTrue(screen.bottomBar.getItemView(PlayerAction.FAVORITE).isSelected());
        favoriteItem(screen);
        waitFor(() -> !files.database.getTask(id).favorite);
        assertFalse(screen.isFavorite);
        assertFalse(screen.bottomBar.getItemView(PlayerAction.FAVORITE).isSelected());
        assertEquals(app.getString(pdownloader.social.media.saver.video.downloader.R.string.remove_from_favorites_success),
                ShadowToast.getTextOfLatestToast());
        // A second tap puts it back.
        favoriteItem(screen);
        waitFor(() -> files.database.getTask(id).favorite);
        assertTrue(screen.bottomBar.getItemView(PlayerAction.FAVORITE).isSelected());
        activity.pause().stop().destroy();

        // Opened from the Favorites album it shows as one, and the player's Favorite entry takes it out.
        Intent favorites = new Intent(app, DownloadTaskVideoPlayerActivity.class).putExtra("task_id", id).putExtra("album_id", -2L);
        ActivityVideoPlayManager again = PlayJobTest.manager((ActivityController)
                Robolectric.buildActivity(DownloadTaskVideoPlayerActivity.class, favorites).setup());
        FullScreenVideoController favorite = (FullScreenVideoController) again.widgetController;
        waitFor(() -> again.playbackController.prepared);
        assertTrue(favorite.isFavorite);
        AudioJobTest.menuItem(favorite, PlayerAction.FAVORITE);
        assertFalse(files.database.getTask(id).favorite);
        assertEquals(app.getString(pdownloader.social.media.saver.video.downloader.R.string.remove_from_favorites_success),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void recentlyPlayedListsTheLastPlayedVideoFirst() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<DownloadTaskVideoPlayerActivity> activity = PlayerControlsJobTest.playDownloaded(60, "holiday.mp4", "beach.mp4");
        DownloadedTaskController files = DownloadedTaskController.getInstance(app);
        ActivityVideoPlayManager manager = PlayJobTest.manager((ActivityController) activity);
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        waitFor(() -> manager.playbackController.prepared);
        long holiday = manager.playbackController.cursor.getLong(0);
        if (!screen.controlsVisible) {
            PlayJobTest.tap(screen.coverView);
        }
        PlayJobTest.finger(screen.bottomBar.nextButton);
        waitFor(() -> PlayJobTest.playing(manager.playbackController, "beach.mp4") && manager.playbackController.prepared);
        DownloadedTaskDao.QueryParams played = new DownloadedTaskDao.QueryParams();
        played.played = 1;
        waitFor(() -> files.database.countTasks(played) == 2);
        activity.pause().stop().destroy();

        // Opened from Recently played on the first video, the player's list shows beach.mp4, played last, first.
        Intent recent = new Intent(app, DownloadTaskVideoPlayerActivity.class).putExtra("task_id", holiday).putExtra("album_id", -3L);
        ActivityVideoPlayManager again = PlayJobTest.manager((ActivityController)
                Robolectric.buildActivity(DownloadTaskVideoPlayerActivity.class, recent).setup());
        FullScreenVideoController list = (FullScreenVideoController) again.widgetController;
        waitFor(() -> again.playbackController.prepared);
        if (!list.controlsVisible) {
            PlayJobTest.tap(list.coverView);
        }
        PlayJobTest.finger(list.playlistButton);
        waitFor(() -> list.playlistView != null && list.playlistView.playlistView.getChildCount() == 2);
        assertEquals("beach.mp4", ((android.widget.TextView) list.playlistView.playlistView.getChildAt(0)
                .findViewById(pdownloader.social.media.saver.video.downloader.R.id.item_video_name)).getText().toString());
        assertEquals("2/2", PlayerControlsJobTest.pageLabel(list));
    }

    /** A finger's tap on the bottom bar's Favorite item, the last of its row, dragged into sight. */
    static void favoriteItem(FullScreenVideoController screen) throws InterruptedException {
        if (!screen.controlsVisible) {
            PlayJobTest.tap(screen.coverView);
        }
        for (int i = 0; i < 4 && !PlayJobTest.inWindow(screen.bottomBar.getItemView(PlayerAction.FAVORITE)); i++) {
            AudioJobTest.swipe((android.view.View) screen.bottomBar.itemsContainer.getParent(), -600);
        }
        PlayJobTest.finger(screen.bottomBar.getItemView(PlayerAction.FAVORITE));
    }
}
