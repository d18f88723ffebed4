/*
 * Implements two unrelated callbacks, each reading the two Object fields as different types. As an
 * event database operation, apply loads a batch of stored events: first for the context's own
 * priority, then topped up from the other priorities. It then reads all metadata rows for those
 * event ids in one query and rebuilds each event that has metadata with those entries attached. As
 * a consume listener, it wraps the holder, purchase and result in a DeferredResultTask of kind 0
 * and hands it to AppContextHolder.post.
 */
package app.billing;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import common.AppContextHolder;

import delivery.DeliveryPriority;

import eventstore.EventDatabase;
import eventstore.EventStoreSettings;
import eventstore.StoredEvent;
import eventstore.StoredEventImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Set;

import transport.EventContext;
import transport.EventContextImpl;
import transport.EventRecord;

public final class ConsumeListener implements ConsumeResponseListener, EventDatabase.Operation {
    public final Object owner;
    public final Object purchase;

    public ConsumeListener(Object obj, Object obj2) {
        this.owner = obj;
        this.purchase = obj2;
    }

    @Override
    public Object apply(Object obj) {
        EventDatabase eventDatabase = (EventDatabase) this.owner;
        EventContextImpl eventContext = (EventContextImpl) this.purchase;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        EventStoreSettings settings = eventDatabase.config;
        ArrayList events = eventDatabase.loadEvents(sQLiteDatabase, eventContext, settings.getBatchSize());
        // Fill the remaining batch with events of the other priorities
        for (DeliveryPriority priority : DeliveryPriority.values()) {
            if (priority != eventContext.priority) {
                // Example: with a batch size of 50 and 38 events loaded, 12 remain for the next
                // priority. Once the total reaches 50 the loop stops, so later priorities may get
                // nothing.
                int remaining = settings.getBatchSize() - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(eventDatabase.loadEvents(sQLiteDatabase, eventContext.withPriority(priority), remaining));
            }
        }
        HashMap hashMap = new HashMap();
        // Builds a comma-separated id list. For example, ids 4, 9 and 11 give event_id IN
        // (4,9,11), with no separator after the last id.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(((StoredEvent) events.get(i)).getId());
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor query = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            // Groups metadata rows by event id, creating the set on the first row seen for each
            // id.
            while (query.moveToNext()) {
                long j = query.getLong(0);
                Set set = (Set) hashMap.get(j);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(j, set);
                }
                set.add(new EventDatabase.MetadataEntry(query.getString(1), query.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            query.close();
        }
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) listIterator.next();
            // Events without metadata rows stay as loaded. The others are replaced in place
            // through the iterator, which keeps the batch order.
            if (hashMap.containsKey(storedEvent.getId())) {
                EventRecord.Builder builder = storedEvent.getEvent().toBuilder();
                for (EventDatabase.MetadataEntry entry : (Set<EventDatabase.MetadataEntry>) hashMap.get(storedEvent.getId())) {
                    builder.addMetadata(entry.key, entry.value);
                }
                long id = storedEvent.getId();
                EventContext context = storedEvent.getContext();
                EventRecord record = builder.build();
                // The rebuilt record keeps the original id and context, so only its metadata
                // differs.
                listIterator.set(new StoredEventImpl(id, context, record));
            }
        }
        return events;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String str) {
        DownloadBillingHolder holder = (DownloadBillingHolder) this.owner;
        Purchase purchase = (Purchase) this.purchase;
        AppContextHolder.post(new DeferredResultTask(holder, purchase, billingResult, 0));
    }

}
