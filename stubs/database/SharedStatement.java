// Stand-in for Room's shared statement as its lazy statement reads it (SharedSQLiteStatement keeps its query and database protected in the Room 2.2.5 of this build): hands them on.
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public abstract class SharedStatement extends SharedSQLiteStatement {
    public final RoomDatabase database;

    protected SharedStatement(RoomDatabase database) {
        super(database);
        this.database = database;
    }

    public String query() {
        return createQuery();
    }
}
