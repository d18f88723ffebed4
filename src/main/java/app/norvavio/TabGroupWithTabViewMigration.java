/*
 * Creates a SQLite view that lists tabs with their group's id and order. The join starts from tab,
 * so a tab with no matching group still appears, with null _id and order_id. The view's _id column
 * is the group id, while the tab's own id is tab_id.
 */
package app.norvavio;

import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseHelper;

public final class TabGroupWithTabViewMigration extends DatabaseHelper.SchemaCreator {
    @Override
    public final void create(SQLiteDatabase db) {

        String sql = "CREATE VIEW IF NOT EXISTS tab_group_with_tab_view AS " +
                " SELECT " +
                " F._id AS _id, " +
                " F.order_id AS order_id, " +
                
                " O._id AS tab_id, " +
                " O.title AS title, " +
                " O.order_id AS tab_order_id, " +
                " O.fav_icon_local_path AS fav_icon_local_path, " +
                " O.thumbnail_local_path AS thumbnail_local_path " +
                "FROM tab O " +
                " LEFT JOIN tab_group F " +
                "ON O.tab_group_id = F._id";

        db.execSQL(sql);
    }
}
