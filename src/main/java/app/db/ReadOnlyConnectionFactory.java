/*
 * Opens a SQLite connection to the named database and switches it to query-only mode before
 * returning it, so any write through that connection is refused.
 */
package app.db;

public final class ReadOnlyConnectionFactory implements q60.a_2 {
    public final androidx.sqlite.SQLiteDriver openHelper;
    public final String databaseName;

    public ReadOnlyConnectionFactory(androidx.sqlite.SQLiteDriver openHelper, String databaseName) {
        this.openHelper = openHelper;
        this.databaseName = databaseName;
    }

    @Override
    public final Object invoke() {
        androidx.sqlite.SQLiteConnection connection = openHelper.open(databaseName);
        // Runs before the connection is returned, so no caller ever receives a connection that
        // allows writes.
        androidx.sqlite.SQLite.execSQL(connection, "PRAGMA query_only = 1");
        return connection;
    }
}
