/*
 * Opens the app's single SQLite database as a process-wide singleton and builds its schema from
 * two ordered lists. onCreate runs each Table's onCreate in list order and then creates each view.
 * onUpgrade gives each Table the old version and then creates the views again. Views come after
 * all tables in both paths.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.migration.BookmarkTableMigration;
import app.database.migration.BrowserHistoryTableMigration;
import app.database.migration.TabGroupTableMigration;
import app.database.migration.TabTableMigration;
import app.norvavio.TabGroupWithTabViewMigration;

/**
 * The app's one SQLite database. Every table is a {@link Table} and every view a
 * {@link SchemaCreator}; the lists below name them in creation order (a table referenced by a
 * foreign key comes first).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "vd.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion.
     */
    public static final int DATABASE_VERSION = 1;

    public abstract static class Table {
        public abstract void onCreate(SQLiteDatabase database);

        public abstract void onUpgrade(SQLiteDatabase database, int version);
    }

    public abstract static class SchemaCreator {
        public abstract void create(SQLiteDatabase db);
    }

    public static final List<Table> TABLES = new ArrayList<>(Arrays.asList(
            new BookmarkTableMigration(),
            new BrowserHistoryTableMigration(),
            new TabGroupTableMigration(),
            new TabTableMigration(),
            new repository.DownloadingTaskRepository.Table(),
            new app.dao.DownloadedTaskDao.Table(),
            new app.database.migration.AlbumTableMigration()));

    public static final List<SchemaCreator> VIEWS = new ArrayList<>(Arrays.asList(
            new TabGroupWithTabViewMigration(),
            new app.norvavio.AlbumWithCoverViewMigration()));

    public static volatile DatabaseHelper instance;

    public static DatabaseHelper getInstance(Context context) {
        // Double-checked locking: the volatile field lets this unsynchronized check see a fully
        // built helper, and the check inside the lock stops two threads from both constructing
        // one.
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding on to an Activity.
                    instance = new DatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // tab rows reference tab_group ON DELETE CASCADE
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Table table : TABLES) {
            table.onCreate(db);
        }
        for (SchemaCreator view : VIEWS) {
            view.create(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Table table : TABLES) {
            // Each table receives only the old version and decides which of its own steps to run;
            // newVersion is not passed on.
            table.onUpgrade(db, oldVersion);
        }
        for (SchemaCreator view : VIEWS) {
            // Views are created again on every upgrade, after all tables have been upgraded.
            view.create(db);
        }
    }
}
