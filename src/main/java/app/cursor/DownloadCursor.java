package app.cursor;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.drasavik.main.business.download.model.DownloadedTaskData;

/** Rows of downloaded_task. */
public class DownloadCursor extends CursorWrapper {
    public DownloadCursor(Cursor cursor) {
        super(cursor);
    }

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

    public String getFilePath() {
        return str("local_path");
    }

    public boolean isVideo() {
        String mimeType = getMimeType();
        return mimeType != null && mimeType.startsWith("video/");
    }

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
        d.sourceSite = str("source_site");
        d.authorName = str("author_name");
        d.authorId = str("author_id");
        d.authorIconUrl = str("author_icon_url");
        d.playlistId = str("playlist_id");
        d.playlistName = str("playlist_name");
        d.postUrl = str("post_url");
        d.albumId = num("album_id");
        d.opened = num("opened") != 0;
        d.locked = num("locked") != 0;
        d.favorite = num("is_favourite") != 0;
        return d;
    }
}
