package app.db;

import android.content.Context;

import database.DatabaseHelper;

/**
 * Access to the tab_group table; deleting a group deletes its tabs (foreign key cascade).
 */
public final class TabGroupTable extends DatabaseHelper {
    public TabGroupTable(Context context) {
        super(context);
    }
}
