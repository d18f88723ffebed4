package media;

import com.drasavik.main.business.download.model.DownloadedTaskData;

import app.cursor.DataCursor;
import app.download2.DownloadedTaskController;
import common.AppContextHolder;

/**
 * The favorite state of a playlist item: the download record of the item's id says whether it is
 * a favorite (as the player's favorite button shows it).
 */
public final class FavoriteHelper {

    public static final class FavoriteState {
        public final boolean favorite;

        public FavoriteState(boolean favorite) {
            this.favorite = favorite;
        }

        public boolean isFavorite() {
            return favorite;
        }
    }

    public static FavoriteState getFavoriteState(DataCursor cursor, int index) {
        if (AppContextHolder.context == null || index < 0 || index >= cursor.getCount()) {
            return new FavoriteState(false);
        }
        DownloadedTaskData task = DownloadedTaskController.getInstance(AppContextHolder.context)
                .database.getTask(cursor.getLong(index));
        return new FavoriteState(task != null && task.favorite);
    }
}
