/*
 * Supplies a value chosen by kind. Kind 0 returns cm_2.e of a cm_2, and other kinds compile a
 * SharedStatement's SQL into a new statement on its Room database.
 */
package app.helpers;

import com.inmobi.media.cm_2;

import androidx.room.RoomDatabase;

import functions.ComposeAction0;

public final class QuerySupplier implements ComposeAction0
{
    public final int kind;
    public final Object target;

    public QuerySupplier(Object obj, int kind)
    {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke()
    {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind)
        {
            case 0:
                return cm_2.e((cm_2)obj);
            default:
                database.SharedStatement statement = (database.SharedStatement)obj;
                String query = statement.query();
                RoomDatabase db = statement.database;
                // Room's checks throw IllegalStateException on the main thread (unless the
                // database allows it) and inside a suspending transaction, so this kind must be
                // invoked off the main thread.
                db.assertNotMainThread();
                db.assertNotSuspendingTransaction();
                return db.getOpenHelper().getWritableDatabase().compileStatement(query);
        }
    }
}
