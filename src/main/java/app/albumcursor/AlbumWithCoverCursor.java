package app.albumcursor;

import android.database.Cursor;

import com.drasavik.main.model.AlbumWithCoverTask;

/** Rows of album_with_cover_task_view. */
public class AlbumWithCoverCursor extends AlbumCursor {
    public AlbumWithCoverCursor(Cursor cursor) {
        super(cursor);
    }

    public AlbumWithCoverTask toAlbumWithCoverTask() {
        AlbumWithCoverTask task = new AlbumWithCoverTask();
        task.album = toAlbum();
        // The album rows hand taskUrl on as the cover file's path and taskName as its thumbnail url.
        task.taskUrl = str("cover_thumbnail_local_path");
        task.taskPath = str("cover_mime_type");
        task.taskName = str("cover_thumbnail_url");
        task.createTime = num("cover_begin_time");
        return task;
    }
}
