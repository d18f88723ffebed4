// Stand-in for Room 2.7's SQLiteConnection helper under its R8 name (the build has Room 2.2.5, which works on
// SupportSQLiteDatabase only): called members only.
package v7;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class j_2 {
    private j_2() {
    }

    /** The number of rows the connection's last statement changed. */
    public static int a(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT changes()");
        try {
            statement.step();
            return (int) statement.getLong(0);
        } finally {
            statement.close();
        }
    }
}
