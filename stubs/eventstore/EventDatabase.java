// Stand-in for an internal class of Google's data transport runtime (Firebase event store; not served): called members only.
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import transport.EventContextImpl;
import transport.EventRecord;

/** The event store: events (table events) and their metadata (table event_metadata). */
public final class EventDatabase {
    /** A step run on the store's database. */
    public interface Operation {
        Object apply(Object database);
    }

    /** One metadata row of an event. */
    public static final class MetadataEntry {
        public final String key;
        public final String value;

        public MetadataEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public final EventStoreSettings config;

    public EventDatabase(EventStoreSettings config) {
        this.config = config;
    }

    /** Loads up to limit events of the context's backend and priority, oldest first. */
    public ArrayList loadEvents(SQLiteDatabase db, EventContextImpl context, int limit) {
        ArrayList<StoredEvent> events = new ArrayList<>();
        Cursor cursor = db.query("events", new String[]{"_id", "payload"}, "backend_name = ? AND priority = ?",
                new String[]{context.backendName, String.valueOf(context.priority.ordinal())}, null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                events.add(new StoredEventImpl(cursor.getLong(0), context, new EventRecord(cursor.getBlob(1), new HashMap<>())));
            }
        } finally {
            cursor.close();
        }
        return events;
    }
}
