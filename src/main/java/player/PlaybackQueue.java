package player;

import android.content.Context;
import android.os.Bundle;

import app.cursor.DownloadCursor;
import app.dao.DownloadedTaskDao;
import app.download2.DownloadedTaskController;
import app.downloadtask.FileCategory;
import app.settings2.AppPrefs;
import common.AppContextHolder;
import model.PlayRequest;

/**
 * The downloaded-video player's playlist: for a play request (the player's intent extras
 * "task_id", "album_id", "is_locked", "only_unread") it reads the videos to play, those of the
 * album (Favorites -2, Recently played -3), the unread ones, or all, and finds the requested task
 * among them; the extras it hands on mark a vault list ("is_in_vault"). The listener hears the list on the main thread.
 */
public final class PlaybackQueue {
    public interface Listener {
        void onLoaded(DownloadCursor cursor, Bundle extras, int index);
    }

    public final Listener listener;

    public PlaybackQueue(Listener listener) {
        this.listener = listener;
    }

    /** Runs off the main thread. */
    public void load(final PlayRequest request) {
        Context context = AppContextHolder.appContext;
        Bundle intentExtras = request.intentExtras != null ? request.intentExtras : new Bundle();
        long taskId = intentExtras.getLong("task_id", -1L);
        long albumId = intentExtras.getLong("album_id", -1L);
        boolean locked = intentExtras.getBoolean("is_locked", false);
        DownloadedTaskController controller = DownloadedTaskController.getInstance(context);

        DownloadCursor cursor;
        boolean onlyUnread = intentExtras.getBoolean("only_unread", false);
        if (onlyUnread || albumId == -2L || albumId == -3L) {
            DownloadedTaskDao.QueryParams params = new DownloadedTaskDao.QueryParams();
            params.readState = onlyUnread ? 0 : -1;
            params.favorite = albumId == -2L ? 1 : 0;
            params.played = albumId == -3L ? 1 : 0;
            params.sortType = albumId == -2L ? AppPrefs.getSortType(context) : 0;
            params.fileCategory = FileCategory.Video;
            params.locked = locked ? 1 : 0;
            cursor = controller.database.query(params);
        } else if (albumId > 0) {
            cursor = controller.queryTasks(FileCategory.Video, albumId, 0, locked);
        } else {
            cursor = controller.queryTasksByCategory(FileCategory.Video, locked);
        }

        int index = positionOf(cursor, taskId);
        if (index < 0 && taskId > 0) {
            // The task is not in that list (another vault state or category): it plays alone.
            cursor.close();
            cursor = controller.database.queryTask(taskId);
            index = 0;
        }
        if (request.index >= 0 && request.index < cursor.getCount()) {
            index = request.index;
        }
        final DownloadCursor result = cursor;
        final int startIndex = Math.max(index, 0);
        final Bundle extras = request.extras != null ? request.extras : new Bundle();
        extras.putBoolean("is_in_vault", locked);
        AppContextHolder.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoaded(result, extras, startIndex);
            }
        });
    }

    private static int positionOf(DownloadCursor cursor, long taskId) {
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            if (cursor.getTaskId() == taskId) {
                return i;
            }
        }
        return -1;
    }
}
