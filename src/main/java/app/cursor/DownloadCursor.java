/*
 * Wraps a cursor over downloaded_task rows and reads them by column name, either as single values
 * or as a whole DownloadedTaskData. Column indexes for list binding are looked up once at
 * construction, while the name-based helpers look up each time and tolerate missing columns, so
 * narrow projections can still be read.
 */
package app.cursor;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.drasavik.main.business.download.model.DownloadedTaskData;

/** Rows of downloaded_task. */
public class DownloadCursor extends CursorWrapper {
    /** The wrapped cursor and its column indexes, for the list adapter's direct row reads. */
    public final Cursor rawCursor;
    /**
     * Each index is -1 when the query's projection lacks that column; callers reading rawCursor
     * directly must check for it.
     */
    public final int thumbnailUrlIndex;
    public final int modifiedTimeIndex;
    public final int createTimeIndex;
    public final int durationIndex;
    public final int sizeIndex;
    public final int heightIndex;
    public final int authorIdIndex;
    public final int authorNameIndex;
    public final int titleColumnIndex;

    public DownloadCursor(Cursor cursor) {
        super(cursor);
        rawCursor = cursor;
        thumbnailUrlIndex = cursor.getColumnIndex("thumbnail_url");
        modifiedTimeIndex = cursor.getColumnIndex("complete_time");
        createTimeIndex = cursor.getColumnIndex("begin_time");
        durationIndex = cursor.getColumnIndex("duration");
        sizeIndex = cursor.getColumnIndex("size");
        heightIndex = cursor.getColumnIndex("height");
        authorIdIndex = cursor.getColumnIndex("author_id");
        authorNameIndex = cursor.getColumnIndex("author_name");
        titleColumnIndex = cursor.getColumnIndex("title");
    }

    /**
     * Delegates to moveToPosition, returning false when the position is outside the rows.
     */
    public boolean moveTo(int position) {
        return moveToPosition(position);
    }

    public long getId() {
        return getTaskId();
    }

    /** The title a row shows: the file's name, which a rename changes (the title column keeps the page's). */
    public String getTitle() {
        return str("name");
    }

    public DownloadedTaskData getTaskData() {
        return toTaskData();
    }

    /**
     * A missing column gives null here and 0 in num, rather than an exception, so every getter
     * works on any projection.
     */
    private String str(String column) {
        int i = getColumnIndex(column);
        return i < 0 ? null : getString(i);
    }

    private long num(String column) {
        int i = getColumnIndex(column);
        return i < 0 ? 0 : getLong(i);
    }

    public long getTaskId() {
        return num("_id");
    }

    public long getAlbumId() {
        return num("album_id");
    }

    public String getMimeType() {
        return str("mime_type");
    }

    public String getFileName() {
        return str("name");
    }

    public String getFilePath() {
        return str("local_path");
    }

    /**
     * True only for a non-null MIME type beginning with video/, so a row without a type counts as
     * not video.
     */
    public boolean isVideo() {
        String mimeType = getMimeType();
        return mimeType != null && mimeType.startsWith("video/");
    }

    /**
     * Reads the current row, so the cursor must already be positioned on one. Alias pairs such as
     * id and taskId get the same value, the 0/1 flag columns become booleans, and width and height
     * are narrowed to int.
     */
    public DownloadedTaskData toTaskData() {
        DownloadedTaskData d = new DownloadedTaskData();
        d.id = d.taskId = num("_id");
        d.url = d.downloadUrl = str("url");
        d.webUrl = d.sourceUrl = str("web_url");
        d.filePath = str("local_path");
        d.fileName = str("name");
        d.title = d.displayName = str("title");
        d.mimeType = str("mime_type");
        d.fileSize = d.totalSize = num("size");
        d.createTime = num("begin_time");
        d.completeTime = num("complete_time");
        d.thumbnailUrl = str("thumbnail_url");
        d.thumbnailPath = str("thumbnail_local_path");
        d.referer = str("referer");
        d.duration = str("duration");
        d.width = (int) num("width");
        d.height = (int) num("height");
        d.resolution = str("resolution");
        d.quality = str("quality");
        d.sourceSite = str("source_site");
        d.authorName = str("author_name");
        d.authorId = str("author_id");
        d.authorIconUrl = str("author_icon_url");
        d.playlistId = str("playlist_id");
        d.playlistName = str("playlist_name");
        d.postUrl = str("post_url");
        d.albumId = num("album_id");
        // Any non-zero value counts as set, matching the 0 default the table gives these columns.
        d.opened = num("opened") != 0;
        d.locked = num("locked") != 0;
        d.favorite = num("is_favourite") != 0;
        return d;
    }
}
