package app.dao;

import android.content.Context;

import database.DatabaseHelper;

/** The album_with_cover_task_view: albums with their cover file. */
public class AlbumWithCoverConverter extends DatabaseHelper {
    public AlbumWithCoverConverter(Context context) {
        super(context);
    }
}
