/*
 * Creates a SQLite view that pairs each album row with its cover task's local path, mime type,
 * thumbnail URL and begin time from downloaded_task. The LEFT JOIN keeps albums whose
 * cover_task_id has no match, and gives those albums null cover columns. IF NOT EXISTS makes a
 * repeated call a no-op rather than an error.
 */
package app.norvavio;

import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseHelper;

public final class AlbumWithCoverViewMigration extends DatabaseHelper.SchemaCreator {
    @Override
    public final void create(SQLiteDatabase db) {
        db.execSQL("CREATE VIEW IF NOT EXISTS album_with_cover_task_view AS " +
                " SELECT " +
                " O._id AS _id, " +
                " O.name AS name, " +
                " O.child_file_count AS child_file_count, " +
                " O.cover_task_id AS cover_task_id, " +
                " O.locked AS locked, " +
                " O.sort_type AS sort_type, " +
                " O.display_mode AS display_mode, " +
                " O.highlight AS highlight, " +
                " F.local_path AS cover_thumbnail_local_path, " +
                " F.mime_type AS cover_mime_type, " +
                " F.thumbnail_url AS cover_thumbnail_url, " +
                " F.begin_time AS cover_begin_time " +
                "FROM album O " +
                " LEFT JOIN downloaded_task F ON O.cover_task_id = F._id");
    }
}
